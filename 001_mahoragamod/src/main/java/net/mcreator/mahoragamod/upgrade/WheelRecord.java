package net.mcreator.mahoragamod.upgrade;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Запись памяти одного шара — построчный текст с табуляцией-разделителем и экранированием
 * {@code \t}, {@code \n}, {@code \r} и {@code \\} в значениях.
 *
 * <p>Формат:
 * <pre>
 * W	id	updated
 * P	key	hits	stage
 * H	key	hits               (статистика сессии Маховаги)
 * A	key                    (адаптированный паттерн сессии)
 * G                          (God Domain разблокирован)
 * V	key	value              (данные PvAccess)
 * C	key	value              (AdaptCounters)
 * </pre>
 */
final class WheelRecord {

	/** Потолок числа записей прогресса. */
	static final int MAX_PROGRESS = 400;

	final String id;
	long updated;
	final Map<String, int[]> progress      = new LinkedHashMap<>(); // [hits, stage]
	final Map<String, Integer> sessionHits = new LinkedHashMap<>();
	final Set<String> sessionAdapted       = new LinkedHashSet<>();
	boolean god;
	final Map<String, String> pv           = new LinkedHashMap<>();
	final Map<String, Integer> counters    = new LinkedHashMap<>();

	WheelRecord(String id) {
		this.id = id;
	}

	boolean isEmpty() {
		return progress.isEmpty() && sessionHits.isEmpty() && sessionAdapted.isEmpty()
				&& !god && pv.isEmpty() && counters.isEmpty();
	}

	// ---------- escaping ----------

	static String esc(String value) {
		// A null value is written as an empty field.
		if (value == null) return "";
		StringBuilder sb = new StringBuilder(value.length() + 8);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\' -> sb.append("\\\\");
				case '\t' -> sb.append("\\t");
				case '\n' -> sb.append("\\n");
				case '\r' -> sb.append("\\r");
				default   -> sb.append(c);
			}
		}
		return sb.toString();
	}

	static String unesc(String value) {
		// An unknown escape yields the character itself, so an escaped backslash turns back into
		// one backslash. A lone trailing backslash is kept as it is.
		if (value.indexOf('\\') < 0) return value;
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' && i + 1 < value.length()) {
				char next = value.charAt(++i);
				switch (next) {
					case 't' -> sb.append('\t');
					case 'n' -> sb.append('\n');
					case 'r' -> sb.append('\r');
					default  -> sb.append(next);
				}
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	// ---------- (де)сериализация ----------

	List<String> encode() {
		List<String> out = new ArrayList<>();
		out.add("W\t" + esc(id) + "\t" + updated);
		int progLimit = 0;
		for (Map.Entry<String, int[]> e : progress.entrySet()) {
			// Only the first 400 entries, in insertion order, are written. Calling trim beforehand
			// decides which entries those are.
			if (progLimit++ >= MAX_PROGRESS) break;
			out.add("P\t" + esc(e.getKey()) + "\t" + e.getValue()[0] + "\t" + e.getValue()[1]);
		}
		for (Map.Entry<String, Integer> e : sessionHits.entrySet()) {
			out.add("H\t" + esc(e.getKey()) + "\t" + e.getValue());
		}
		for (String hash : sessionAdapted) {
			out.add("A\t" + esc(hash));
		}
		if (god) out.add("G");
		for (Map.Entry<String, String> e : pv.entrySet()) {
			out.add("V\t" + esc(e.getKey()) + "\t" + esc(e.getValue()));
		}
		for (Map.Entry<String, Integer> e : counters.entrySet()) {
			out.add("C\t" + esc(e.getKey()) + "\t" + e.getValue());
		}
		return out;
	}

	/** @return {@code false}, если строка битая или неизвестного типа. */
	boolean readLine(String line) {
		try {
			// The limit of -1 keeps trailing empty fields. A missing field throws, is caught, and
			// makes the line count as broken.
			String[] p = line.split("\t", -1);
			// Each line type stores its value only after every field has parsed, so a broken line
			// changes nothing. A later duplicate key overwrites the earlier one. A "W" line falls
			// through to default and returns false.
			switch (p[0]) {
				case "P" -> progress.put(unesc(p[1]), new int[] { Integer.parseInt(p[2]), Integer.parseInt(p[3]) });
				case "H" -> sessionHits.put(unesc(p[1]), Integer.valueOf(p[2]));
				case "A" -> sessionAdapted.add(unesc(p[1]));
				case "G" -> god = true;
				case "V" -> pv.put(unesc(p[1]), unesc(p[2]));
				case "C" -> counters.put(unesc(p[1]), Integer.valueOf(p[2]));
				default  -> { return false; }
			}
			return true;
		} catch (final RuntimeException ignored) {
			return false;
		}
	}

	/** Заголовок записи, или {@code null}, если он битый. */
	static WheelRecord readHeader(String line) {
		try {
			String[] p = line.split("\t", -1);
			// An empty id or fewer than three fields rejects the header.
			if (!"W".equals(p[0]) || p.length < 3 || p[1].isEmpty()) return null;
			WheelRecord r = new WheelRecord(unesc(p[1]));
			r.updated = Long.parseLong(p[2]);
			return r;
		} catch (final RuntimeException ignored) {
			return null;
		}
	}

	/**
	 * Сверх потолка {@link #MAX_PROGRESS} удаляет из {@link #progress} допустимые к вытеснению ключи,
	 * начиная с самых низких стадий.
	 */
	void trim(Predicate<String> evictable) {
		if (progress.size() <= MAX_PROGRESS) return;
		List<String> list = new ArrayList<>();
		for (Map.Entry<String, int[]> e : progress.entrySet()) {
			if (evictable.test(e.getKey())) list.add(e.getKey());
		}
		// The sort is stable, so keys at the same stage are removed in insertion order.
		list.sort((a, b) -> Integer.compare(progress.get(a)[1], progress.get(b)[1]));
		int over = progress.size() - MAX_PROGRESS;
		for (int i = 0; i < list.size() && i < over; i++) {
			progress.remove(list.get(i));
		}
	}
}
