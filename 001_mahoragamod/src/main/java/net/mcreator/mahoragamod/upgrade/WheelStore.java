package net.mcreator.mahoragamod.upgrade;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Wheel records kept in one line-based file: a header, one 'D' line per
 * adopted wearer, then each record's own lines. A bad line costs only
 * itself; the file is rewritten whole, through a temporary file, when
 * anything changed.
 */
final class WheelStore {

    /** Hard directory bound: insertion-ordered eviction once full. */
    static final int MAX_RECORDS = 1024;

    private static final String HEADER = "#MAHORAGA-WHEELS v1";

    private static final Map<String, WheelRecord> RECORDS = new LinkedHashMap<>();
    private static final Set<UUID> ADOPTED = new HashSet<>();
    private static Path file;
    private static boolean dirty;

    private WheelStore() {
    }

    /** Opens the store file, first flushing pending changes to the previous one. */
    static synchronized void open(Path path) {
        // The flush happens before file is reassigned, so pending changes go to the previous path
        // and are not lost.
        flushLocked();
        RECORDS.clear();
        ADOPTED.clear();
        dirty = false;
        file = path;
        // A missing file leaves an empty store bound to path; the first flush creates the file.
        if (path == null || !Files.isRegularFile(path)) {
            return;
        }
        try (BufferedReader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            load(reader);
        } catch (IOException | RuntimeException ignored) {
            // Whatever was read before the failure stays loaded.
        }
    }

    static synchronized void close() {
        flushLocked();
        RECORDS.clear();
        ADOPTED.clear();
        // After close, flush does nothing until the next open.
        file = null;
        dirty = false;
    }

    private static void load(BufferedReader reader) throws IOException {
        WheelRecord current = null;
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.isEmpty() || line.charAt(0) == '#') {
                continue;
            }
            if (line.charAt(0) == 'W') {
                // An unparsable header sets current to null, so its lines are skipped instead of
                // joining the previous record.
                current = WheelRecord.readHeader(line);
                if (current != null) {
                    // A repeated id replaces the earlier record but keeps the earlier record's
                    // place in the order.
                    RECORDS.put(current.id, current);
                }
            } else if (line.charAt(0) == 'D') {
                // Directory-level adopted flag, kept apart from any record.
                try {
                    // Limit -1 keeps trailing empty fields. A D line with no tab throws and is
                    // skipped.
                    ADOPTED.add(UUID.fromString(WheelRecord.unesc(line.split("\t", -1)[1])));
                } catch (RuntimeException ignored) {
                }
            } else if (current != null) {
                current.readLine(line);
            }
        }
    }

    static synchronized WheelRecord get(String id) {
        return id == null ? null : RECORDS.get(id);
    }

    /** Store a record: trims its grants, moves it to the newest end of the
     *  directory (insertion order doubles as cheap recency), evicts the
     *  oldest down to the cap, and marks the flush. An empty record is
     *  removed outright. */
    static synchronized void put(WheelRecord record) {
        if (record == null || record.id == null) {
            return;
        }
        record.trim(IndividualKeys::isIndividual);
        record.updated = System.currentTimeMillis();
        if (record.isEmpty()) {
            // An emptied record marks the flush only if one was actually stored.
            if (RECORDS.remove(record.id) != null) {
                dirty = true;
            }
            return;
        }
        // The remove is needed because a LinkedHashMap put on an existing key keeps its old
        // position.
        RECORDS.remove(record.id);
        RECORDS.put(record.id, record);
        while (RECORDS.size() > MAX_RECORDS) {
            // The first key is the one stored longest ago. Storing the 1025th distinct id evicts
            // it.
            String oldest = RECORDS.keySet().iterator().next();
            RECORDS.remove(oldest);
        }
        dirty = true;
    }

    /** Directory-level, so it outlives an emptied record. */
    static synchronized boolean adopted(UUID wearer) {
        return wearer != null && ADOPTED.contains(wearer);
    }

    /** Mark the wearer adopted (idempotent; a set change marks the flush). */
    static synchronized void markAdopted(UUID wearer) {
        if (wearer != null && ADOPTED.add(wearer)) {
            dirty = true;
        }
    }

    static synchronized int size() {
        return RECORDS.size();
    }

    /** Write immediately if anything changed. */
    static synchronized void flush() {
        flushLocked();
    }

    private static void flushLocked() {
        if (!dirty || file == null) {
            return;
        }
        try {
            List<String> lines = new ArrayList<>();
            lines.add(HEADER);
            // Adopted flags first, then every record in insertion order.
            for (UUID wearer : ADOPTED) {
                lines.add("D\t" + wearer);
            }
            for (WheelRecord record : RECORDS.values()) {
                lines.addAll(record.encode());
            }
            Path parent = file.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            Path temporary = file.resolveSibling(file.getFileName() + ".tmp");
            // The full content goes to the temporary file first, so a failed write leaves the
            // existing file untouched.
            Files.write(temporary, lines, StandardCharsets.UTF_8);
            try {
                Files.move(temporary, file,
                        StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (IOException noAtomicMove) {
                // This fallback runs when the atomic move is refused; the file is still replaced,
                // but not atomically.
                Files.move(temporary, file, StandardCopyOption.REPLACE_EXISTING);
            }
            // Cleared only after the move succeeds.
            dirty = false;
        } catch (IOException | RuntimeException ignored) {
            // Still dirty, so the next flush tries again.
        }
    }
}
