// Stand-in for the stand-in host: GeoMob, a plain mob of another mod (type stand_in:geo_mob) that the client draws
// with a GeckoLib renderer.
package standin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class GeoMob extends PathfinderMob {
    public static final EntityType<GeoMob> TYPE = new EntityType<>(GeoMob::new, MobCategory.CREATURE, 0.6f, 1.8f, 20, false);

    public GeoMob(EntityType<? extends GeoMob> type, Level level) {
        super(type, level);
    }
}
