// Stand-in for Minecraft: AdvancementProgress, one player's granted criteria of one advancement (done when all are).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final List<String> criteria;
    private final Set<String> done = new LinkedHashSet<>();

    public AdvancementProgress(List<String> criteria) {
        this.criteria = List.copyOf(criteria);
    }

    /** isDone */
    public boolean m_8193_() {
        return !criteria.isEmpty() && done.containsAll(criteria);
    }

    public boolean isDone() {
        return m_8193_();
    }

    /** getRemainingCriteria */
    public Iterable<String> m_8219_() {
        List<String> left = new ArrayList<>(criteria);
        left.removeAll(done);
        return left;
    }

    public Iterable<String> getRemainingCriteria() {
        return m_8219_();
    }

    /** grantProgress: true when the criterion was newly granted */
    public boolean m_8196_(String criterion) {
        return criteria.contains(criterion) && done.add(criterion);
    }

    /** getCompletedCriteria */
    public Iterable<String> m_8220_() {
        return List.copyOf(done);
    }
}
