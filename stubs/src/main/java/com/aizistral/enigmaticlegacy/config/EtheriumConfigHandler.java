// Stand-in for Enigmatic Legacy.
package com.aizistral.enigmaticlegacy.config;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

// The etherium tools' settings with the config's defaults; the fields stand for the config file's values.
public class EtheriumConfigHandler {
    private static final EtheriumConfigHandler INSTANCE = new EtheriumConfigHandler();

    public int pickaxeRadius = 3, pickaxeDepth = 1, shovelRadius = 3, shovelDepth = 1, axeVolume = 3, scytheVolume = 3, swordCooldown = 40, aoeBoost;
    public boolean shiftInhibitionDisabled;

    public static EtheriumConfigHandler instance() { return INSTANCE; }

    public int getPickaxeMiningRadius() { return pickaxeRadius; }
    public int getPickaxeMiningDepth() { return pickaxeDepth; }
    public int getShovelMiningRadius() { return shovelRadius; }
    public int getShovelMiningDepth() { return shovelDepth; }
    public int getAxeMiningVolume() { return axeVolume; }
    public int getScytheMiningVolume() { return scytheVolume; }
    public int getSwordCooldown() { return swordCooldown; }
    public int getAOEBoost(Player player) { return aoeBoost; }
    public boolean disableAOEShiftInhibition() { return shiftInhibitionDisabled; }
    public SoundEvent getAOESoundOn() { return SoundEvent.m_262824_(new ResourceLocation("enigmaticlegacy", "misc.aoe_on")); }
    public SoundEvent getAOESoundOff() { return SoundEvent.m_262824_(new ResourceLocation("enigmaticlegacy", "misc.aoe_off")); }
}
