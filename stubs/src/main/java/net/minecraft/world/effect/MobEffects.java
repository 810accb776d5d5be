// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19597_ = reg("slowness"), f_19599_ = reg("mining_fatigue"), f_19604_ = reg("nausea"),
            f_19610_ = reg("blindness"), f_19612_ = reg("hunger"), f_19613_ = reg("weakness"), f_19614_ = reg("poison"),
            f_19615_ = reg("wither"), f_19590_ = reg("unluck"), f_216964_ = reg("darkness");

    private static MobEffect reg(String name) {
        // Plain effects here: no category, colour or tick behaviour.
        MobEffect effect = new MobEffect();
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(name), effect);
        return effect;
    }
}
