// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

// a weapon that shoots ammo: Player.getProjectile finds ammo for these alone
public abstract class ProjectileWeaponItem extends Item {
    protected ProjectileWeaponItem(Item.Properties properties) { super(properties); }
}
