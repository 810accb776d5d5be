// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    /**
     * Types are bare ids here, not registry entries with message ids.
     */
    private static DamageSource of(String type, Entity direct, Entity causing) { return new DamageSource(new DamageType(new ResourceLocation(type)), direct, causing); }

    public DamageSource m_269390_(Entity projectile, Entity thrower) { return of("thrown", projectile, thrower); }
    public DamageSource arrow(AbstractArrow arrow, Entity shooter) { return of("arrow", arrow, shooter); }
    public DamageSource playerAttack(Player player) { return of("player_attack", player, player); }
    public DamageSource onFire() { return of("on_fire", null, null); }
    public DamageSource explosion(Entity direct, Entity causing) { return of("explosion", direct, causing); }
}
