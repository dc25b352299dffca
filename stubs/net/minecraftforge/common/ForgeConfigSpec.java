/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A config's definition (built with {@link Builder}) and, once loaded, its values from a TOML file of
 * {@code key = value} lines under {@code [table]} headers. Values missing from the file, of the wrong
 * type or out of range are corrected (defaults; ranges clamp) and the file is written back. Before the
 * file is loaded every value gives its default.
 */
public class ForgeConfigSpec {
    private static final Logger LOGGER = LoggerFactory.getLogger(ForgeConfigSpec.class);

    private final List<ConfigValue<?>> values;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
        for (ConfigValue<?> value : values) {
            value.spec = this;
        }
    }

    /** True once a file has been loaded. */
    public boolean isLoaded() {
        return file != null;
    }

    /** Reads the file, corrects what is missing or invalid and writes the file back if anything was corrected. */
    public void load(Path path) {
        // Forge's spec has no such method: its config tracker reads the file through NightConfig
        // and hands the resulting config to the spec, where this stub reads and corrects the file
        // itself.
        Map<String, String> raw = new HashMap<>();
        boolean changed = !Files.exists(path);
        if (!changed) {
            try {
                raw = parse(Files.readAllLines(path));
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read config " + path, e);
            }
        }
        for (ConfigValue<?> value : values) {
            String text = raw.get(String.join(".", value.path));
            if (!value.read(text)) {
                if (text != null) {
                    LOGGER.warn("Config {}: value {} = {} is invalid, corrected to {}", path, value.dottedPath(), text,
                            value.write());
                }
                changed = true;
            }
        }
        file = path;
        if (changed) {
            save();
        }
    }

    /** Writes every value to the loaded file. */
    public void save() {
        // With no file loaded this stub returns without writing, whereas Forge's save() fails a
        // null check when no config object is attached.
        if (file == null) {
            return;
        }
        try {
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            Files.writeString(file, render());
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot write config " + file, e);
        }
    }

    /** "table.sub.key" -> the value text, from TOML lines (comments, blank lines and [table] headers). */
    private static Map<String, String> parse(List<String> lines) {
        // A hand-written reader for only the flat TOML this stub writes, unlike Forge, which
        // parses the file with NightConfig's full TOML parser (arrays, escapes, multi-line
        // strings).
        Map<String, String> raw = new HashMap<>();
        String table = "";
        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("#")) {
                continue;
            }
            if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
                table = trimmed.substring(1, trimmed.length() - 1).trim() + ".";
                continue;
            }
            int equals = trimmed.indexOf('=');
            if (equals < 0) {
                continue;
            }
            String key = unquote(trimmed.substring(0, equals).trim());
            String text = trimmed.substring(equals + 1).trim();
            if (!text.startsWith("\"") && text.contains("#")) {
                text = text.substring(0, text.indexOf('#')).trim();
            }
            raw.put(table + key, text);
        }
        return raw;
    }

    private static String unquote(String text) {
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    /** The file's text: root values, then each table under its [path] header, comments as # lines. */
    private String render() {
        Table root = new Table();
        for (ConfigValue<?> value : values) {
            Table table = root;
            for (String name : value.path.subList(0, value.path.size() - 1)) {
                table = table.children.computeIfAbsent(name, n -> new Table());
            }
            table.values.add(value);
        }
        StringBuilder out = new StringBuilder();
        root.render(out, List.of());
        return out.toString();
    }

    private static final class Table {
        final List<ConfigValue<?>> values = new ArrayList<>();
        final Map<String, Table> children = new LinkedHashMap<>();

        void render(StringBuilder out, List<String> path) {
            String indent = "\t".repeat(Math.max(0, path.size() - 1));
            String valueIndent = "\t".repeat(path.size());
            if (!path.isEmpty() && !values.isEmpty()) {
                if (out.length() > 0) {
                    out.append('\n');
                }
                out.append(indent).append('[').append(String.join(".", path)).append("]\n");
            }
            for (ConfigValue<?> value : values) {
                for (String line : value.commentLines()) {
                    out.append(valueIndent).append('#').append(line).append('\n');
                }
                out.append(valueIndent).append(value.path.get(value.path.size() - 1)).append(" = ")
                        .append(value.write()).append('\n');
            }
            children.forEach((name, child) -> {
                List<String> childPath = new ArrayList<>(path);
                childPath.add(name);
                child.render(out, childPath);
            });
        }
    }

    /** Defines the values: comment, push/pop a table, define, build. */
    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private List<String> comment = List.of();

        /** The comment of the next value defined. */
        public Builder comment(String... lines) {
            comment = List.of(lines);
            return this;
        }

        /** Enters a table (dots enter nested tables). */
        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            return this;
        }

        /** Leaves the current table. */
        public Builder pop() {
            if (currentPath.isEmpty()) {
                throw new IllegalArgumentException("Attempted to pop more elements than are on the stack");
            }
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue, takeComment()));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, takeComment(), min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), defaultValue, takeComment(), min, max));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(new EnumValue<>(fullPath(path), defaultValue, takeComment()));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) {
                throw new IllegalArgumentException("Missing pop() for " + String.join(".", currentPath));
            }
            return new ForgeConfigSpec(values);
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(Arrays.asList(path.split("\\.")));
            for (ConfigValue<?> value : values) {
                if (value.path.equals(full)) {
                    throw new IllegalArgumentException("Config value " + String.join(".", full) + " defined twice");
                }
            }
            return full;
        }

        private List<String> takeComment() {
            List<String> taken = comment;
            comment = List.of();
            return taken;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    /** One value: its path, default and comment; the loaded value (the default until loaded). */
    public abstract static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final T defaultValue;
        final List<String> comment;
        ForgeConfigSpec spec;
        private T value;

        ConfigValue(List<String> path, T defaultValue, List<String> comment) {
            this.path = List.copyOf(path);
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        @Override
        public T get() {
            return value != null ? value : defaultValue;
        }

        /** Sets the value; a loaded config writes its file (Forge's config files save themselves). */
        public void set(T newValue) {
            // Before a load, save() returns at once, so the value only lives in memory, whereas
            // Forge's set() fails a null check when no config object is attached yet.
            value = newValue;
            if (spec != null) {
                spec.save();
            }
        }

        String dottedPath() {
            return String.join(".", path);
        }

        /** Takes the file's text; false if it was missing or invalid (then the value is the corrected one). */
        boolean read(String text) {
            T parsed = text == null ? null : parse(text);
            T corrected = parsed == null ? defaultValue : correct(parsed);
            value = corrected;
            return parsed != null && corrected.equals(parsed);
        }

        /** The value parsed from its file text, or null if the text is not of this value's type. */
        abstract T parse(String text);

        /** The value within its allowed range. */
        T correct(T parsed) {
            return parsed;
        }

        /** The current value as file text. */
        String write() {
            return String.valueOf(get());
        }

        List<String> commentLines() {
            return comment;
        }

        @Override
        public String toString() {
            return dottedPath() + " = " + write();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, List<String> comment) {
            super(path, defaultValue, comment);
        }

        @Override
        Boolean parse(String text) {
            return text.equals("true") ? Boolean.TRUE : text.equals("false") ? Boolean.FALSE : null;
        }
    }

    /** A value kept within [min, max]: out-of-range values are corrected to the nearest bound. */
    abstract static class RangedValue<T extends Comparable<T>> extends ConfigValue<T> {
        private final T min;
        private final T max;

        RangedValue(List<String> path, T defaultValue, List<String> comment, T min, T max) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        T correct(T parsed) {
            return parsed.compareTo(min) < 0 ? min : parsed.compareTo(max) > 0 ? max : parsed;
        }

        @Override
        List<String> commentLines() {
            List<String> lines = new ArrayList<>(super.commentLines());
            lines.add("Range: " + min + " ~ " + max);
            return lines;
        }
    }

    public static class IntValue extends RangedValue<Integer> {
        IntValue(List<String> path, int defaultValue, List<String> comment, int min, int max) {
            super(path, defaultValue, comment, min, max);
        }

        @Override
        Integer parse(String text) {
            try {
                return Integer.parseInt(text.replace("_", ""));
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public static class DoubleValue extends RangedValue<Double> {
        DoubleValue(List<String> path, double defaultValue, List<String> comment, double min, double max) {
            super(path, defaultValue, comment, min, max);
        }

        @Override
        Double parse(String text) {
            try {
                double parsed = Double.parseDouble(text.replace("_", ""));
                return Double.isNaN(parsed) ? null : parsed;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(List<String> path, T defaultValue, List<String> comment) {
            super(path, defaultValue, comment);
        }

        @Override
        T parse(String text) {
            String name = unquote(text);
            for (T constant : defaultValue.getDeclaringClass().getEnumConstants()) {
                if (constant.name().equalsIgnoreCase(name)) {
                    return constant;
                }
            }
            return null;
        }

        @Override
        String write() {
            return "\"" + get().name() + "\"";
        }

        @Override
        List<String> commentLines() {
            List<String> lines = new ArrayList<>(super.commentLines());
            lines.add("Allowed Values: " + Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants())
                    .map(Enum::name).collect(Collectors.joining(", ")));
            return lines;
        }
    }
}
