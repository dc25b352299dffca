/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** The NBT binary format: a root compound is its type id (10), an empty name, then its payload. */
public final class NbtIo {
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        tag.write(out);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        if (in.readByte() != 10) {
            throw new IOException("Root tag must be a named compound tag");
        }
        in.readUTF();
        return (CompoundTag) readPayload(10, in, 0);
    }

    private static Tag readPayload(int type, DataInput in, int depth) throws IOException {
        if (depth > 512) {
            throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        }
        switch (type) {
            case 1: return ByteTag.valueOf(in.readByte());
            case 3: return IntTag.valueOf(in.readInt());
            case 4: return LongTag.valueOf(in.readLong());
            case 6: return DoubleTag.valueOf(in.readDouble());
            case 7: {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                return new ByteArrayTag(data);
            }
            case 8: return StringTag.m_129297_(in.readUTF());
            case 9: {
                int elementType = in.readByte();
                int size = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) {
                    list.add(readPayload(elementType, in, depth + 1));
                }
                return list;
            }
            case 10: {
                CompoundTag compound = new CompoundTag();
                for (int id = in.readByte(); id != 0; id = in.readByte()) {
                    String key = in.readUTF();
                    compound.m_128365_(key, readPayload(id, in, depth + 1));
                }
                return compound;
            }
            // The game also reads short, float, int-array and long-array tags (ids 2, 5, 11 and
            // 12); this stub throws here for them, as for any unknown id.
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
