/*
 * Forge event handlers for material abilities on Tetra modular items. Ability checks go through
 * hasEffect, which also applies the compatibility switch each ender effect depends on. Damage
 * dealt by a server player can call tryEnderShift, which on a random roll calls chorusTeleport to
 * move the player the way chorus fruit does. Tooltips gain lines for RangTools,
 * NefariousProtection, etherium and ender abilities. When enigmaticlegacy is enabled, left-clicks
 * record the mined face for EtheriumAbilities.
 */
package selvavo.tetraextras;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.IModularItem;

@Mod.EventBusSubscriber(modid = "tetraex")
public final class MaterialAbilities {
    public static final ItemEffect ENDER_SHIFT = ItemEffect.get("tetraex_ender_shift");
    public static final ItemEffect ENDER_ROD = ItemEffect.get("tetraex_ender_rod");

    private MaterialAbilities() {}

    @SubscribeEvent
    public static void onMiningTarget(PlayerInteractEvent.LeftClickBlock event) {
        if (event.getEntity() instanceof ServerPlayer player && CompatibilityConfig.enabled("enigmaticlegacy")) EtheriumAbilities.rememberFace(player, event.getPos(), event.getFace());
    }

    public static boolean hasEffect(ItemStack stack, ItemEffect effect) {
        // && binds tighter than ||, so ENDER_ROD needs enigmaticlegacy and ENDER_SHIFT needs
        // majruszsdifficulty; any other effect skips this gate.
        if (effect == ENDER_ROD && !CompatibilityConfig.enabled("enigmaticlegacy") || effect == ENDER_SHIFT && !CompatibilityConfig.enabled("majruszsdifficulty")) return false;
        // A broken modular item reports no effect, even when its modules carry one.
        return stack.m_41720_() instanceof IModularItem modular && !modular.isBroken(stack) && modular.getEffectLevel(stack, effect) > 0;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHit(LivingDamageEvent event) {
        // Lowest priority lets this run after other handlers have changed the amount. The !(amount
        // > 0) form also rejects NaN, and self-inflicted damage and non-player sources are
        // ignored.
        if (!(event.getAmount() > 0) || !(event.getSource().m_7640_() instanceof ServerPlayer player) || event.getEntity() == player) return;
        tryEnderShift(player, player.m_21205_());
    }

    public static void tryEnderShift(ServerPlayer player, ItemStack tool) {
        boolean shift = hasEffect(tool, ENDER_SHIFT);
        boolean rod = hasEffect(tool, ENDER_ROD);
        // With both effects present, the 5% ENDER_SHIFT chance applies instead of the 2% ENDER_ROD
        // chance. The short circuit means the random roll is taken only after the player and
        // effect checks pass.
        if (!player.m_6084_() || player.m_7500_() || player.m_5833_() || !shift && !rod
                || player.m_217043_().m_188501_() >= (shift ? 0.05f : 0.02f)) return;
        chorusTeleport(player);
    }

    public static boolean chorusTeleport(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        double sourceX = player.m_20185_();
        double sourceY = player.m_20186_();
        double sourceZ = player.m_20189_();

        // Up to 16 attempts are made. Each uses horizontal offsets of (roll - 0.5) * 16 and
        // sourceY plus m_188503_(16) minus 8, clamped between m_141937_ and m_141937_ + m_143344_
        // - 1.
        for (int attempt = 0; attempt < 16; attempt++) {
            double targetX = sourceX + (player.m_217043_().m_188500_() - 0.5) * 16.0;
            double targetY = Mth.m_14008_(sourceY + player.m_217043_().m_188503_(16) - 8.0,
                    level.m_141937_(), level.m_141937_() + level.m_143344_() - 1);
            double targetZ = sourceZ + (player.m_217043_().m_188500_() - 0.5) * 16.0;
            EntityTeleportEvent.ChorusFruit event = ForgeEventFactory.onChorusFruitTeleport(player, targetX, targetY, targetZ);
            // A cancelled event ends the whole teleport with false, not just this attempt.
            // Listeners can change the target, so from here on only the event's coordinates are
            // used.
            if (event.isCanceled()) return false;
            // The floored target block must pass m_6857_().m_61937_; if it does not, the next
            // attempt is tried.
            if (level.m_6857_().m_61937_(new BlockPos(Mth.m_14107_(event.getTargetX()), Mth.m_14107_(event.getTargetY()), Mth.m_14107_(event.getTargetZ())))) {
                if (player.m_20159_()) player.m_8127_();
                // origin is captured before m_20984_ moves the player, so the game event is raised
                // where the player left. The sound then plays both at the source point and for the
                // player.
                Vec3 origin = player.m_20182_();
                if (player.m_20984_(event.getTargetX(), event.getTargetY(), event.getTargetZ(), true)) {
                    level.m_214171_(GameEvent.f_238175_, origin, GameEvent.Context.m_223717_(player));
                    level.m_6263_(null, sourceX, sourceY, sourceZ, SoundEvents.f_11757_, SoundSource.PLAYERS, 1, 1);
                    player.m_5496_(SoundEvents.f_11757_, 1, 1);
                    return true;
                }
            }
        }
        // Reached only after all 16 attempts fail.
        return false;
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        String rang = RangTools.kind(event.getItemStack());
        if (!rang.isEmpty()) addTooltip(event, rang);
        // The indestructible line is inserted at index 1, right after the first tooltip line,
        // instead of being appended.
        if (NefariousProtection.protects(event.getItemStack())) event.getToolTip().add(1,
                Component.m_237115_("tetra.material.feature.tetraex_indestructible").m_130940_(ChatFormatting.GOLD));
        if (CompatibilityConfig.enabled("enigmaticlegacy")) {
            var kind = EtheriumAbilities.kind(event.getItemStack());
            if (kind != EtheriumAbilities.Kind.NONE) {
                // Locale.ROOT keeps keys such as "etherium.<kind>" the same on every system
                // locale. A controls or disabled line follows, depending on
                // EtheriumAbilities.allowed.
                addTooltip(event, "etherium." + kind.name().toLowerCase(Locale.ROOT));
                addTooltip(event, EtheriumAbilities.allowed(event.getItemStack()) ? "etherium.controls" : "etherium.disabled");
            }
        }
        // Only one ender line is shown, and ENDER_SHIFT wins when both effects are present.
        if (hasEffect(event.getItemStack(), ENDER_SHIFT)) addTooltip(event, "ender_shift");
        else if (hasEffect(event.getItemStack(), ENDER_ROD)) addTooltip(event, "ender_rod");
    }

    private static void addTooltip(ItemTooltipEvent event, String ability) {
        event.getToolTip().add(Component.m_237115_("tetraex.ability." + ability).m_130940_(ChatFormatting.LIGHT_PURPLE));
    }
}
