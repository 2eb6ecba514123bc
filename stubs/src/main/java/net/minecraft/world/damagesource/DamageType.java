// Stand-in for Minecraft: DamageType, a kind of damage with its death message id and hunger cost.
package net.minecraft.world.damagesource;

public class DamageType {
    private final String msgId;
    private final float exhaustion;

    public DamageType(String msgId, float exhaustion) {
        this.msgId = msgId;
        this.exhaustion = exhaustion;
    }

    public String msgId() {
        return msgId;
    }

    public float exhaustion() {
        return exhaustion;
    }
}
