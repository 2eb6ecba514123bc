// Stand-in for Forge: the base of objects (entities) that carry attached capabilities.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
    private boolean gathered;
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    /** Posts AttachCapabilitiesEvent for this object and keeps what the listeners attach. */
    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        if (gathered) {
            return;
        }
        gathered = true;
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        caps.putAll(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (!valid) {
            return LazyOptional.empty();
        }
        for (ICapabilityProvider provider : caps.values()) {
            LazyOptional<T> answer = provider.getCapability(cap, side);
            // A provider that answers null is skipped here; Forge's dispatcher throws a
            // RuntimeException that asks for LazyOptional.empty() instead.
            if (answer != null && answer.isPresent()) {
                return answer;
            }
        }
        return LazyOptional.empty();
    }

    /** The attached serializable capabilities, under their attach keys. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet()) {
            if (e.getValue() instanceof INBTSerializable s) {
                Tag saved = s.serializeNBT();
                if (saved != null) {
                    tag.put(e.getKey().toString(), saved);
                }
            }
        }
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void deserializeCaps(CompoundTag tag) {
        if (tag == null) {
            return;
        }
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet()) {
            String key = e.getKey().toString();
            if (e.getValue() instanceof INBTSerializable s && tag.m_128441_(key)) {
                s.deserializeNBT(tag.get(key));
            }
        }
    }

    /** After this, getCapability answers empty until reviveCaps(). */
    public void invalidateCaps() {
        // Only clears the flag here; Forge also invalidates the attached capabilities and runs the
        // invalidation listeners added through AttachCapabilitiesEvent.
        valid = false;
    }

    public void reviveCaps() {
        valid = true;
    }
}
