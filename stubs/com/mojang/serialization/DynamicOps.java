/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

/** A data format codecs write to and read from (NBT tags, JSON elements). Smaller than the library's own. */
public interface DynamicOps<T> {
    T createString(String value);

    DataResult<String> getStringValue(T input);

    T createInt(int value);

    T createDouble(double value);

    DataResult<Number> getNumberValue(T input);

    T createList(List<T> values);

    DataResult<List<T>> getList(T input);

    T createMap(Map<String, T> values);

    DataResult<Map<String, T>> getMap(T input);
}
