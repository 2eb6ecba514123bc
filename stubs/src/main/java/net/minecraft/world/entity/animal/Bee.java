// Stand-in for Minecraft: Bee, the animal that stings.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Bee extends PathfinderMob {
    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineAttributes(AttributeMap map) {
        super.defineAttributes(map);
        // Game bees also get 10 health, 0.3 speed, 48 follow range.
        map.add(Attributes.f_22280_, 0.6).add(Attributes.f_22281_);
    }
}
