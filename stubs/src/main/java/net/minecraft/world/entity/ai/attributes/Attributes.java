// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /**
     * Defaults to 1, where the game's attack damage defaults to 2 and players set their base to 1.
     */
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage", 1);
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed", 4);
    public static final Attribute f_22284_ = new Attribute("attribute.name.generic.armor", 0);
}
