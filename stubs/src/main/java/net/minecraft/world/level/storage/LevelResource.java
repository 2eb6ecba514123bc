// Stand-in for Minecraft: a named place inside the world folder.
package net.minecraft.world.level.storage;

public class LevelResource {
    /** The world folder itself. */
    public static final LevelResource f_78182_ = new LevelResource(".");
    public static final LevelResource ROOT = f_78182_;

    private final String id;

    public LevelResource(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "/" + id;
    }
}
