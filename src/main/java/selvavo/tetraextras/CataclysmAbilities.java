/*
 * Links Tetra modular items to Cataclysm relics and materials. Relic effects named tetraex_<relic>
 * on an item select a Cataclysm item that supplies use, release, use ticks and attribute
 * modifiers. Module variant keys ending in a Cataclysm ingot add on-hit effects, arrow flags and
 * tooltip lines. relic() is the lookup behind nativeItem and usesNative, and it returns empty when
 * the cataclysm integration is disabled. The ancient_spear relic stays out of the use path and
 * acts through attack events instead.
 */
package selvavo.tetraextras;

import com.github.L_Ender.cataclysm.items.Ancient_Spear;

import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.data.EffectData;

@Mod.EventBusSubscriber(modid = "tetraex")
public final class CataclysmAbilities {
    /**
     * Order decides ties, because relic and visualRelic return the first entry with a positive
     * effect level. The first six entries also skip attribute copying in relicAttributes.
     */
    public static final String[] RELICS = {"ancient_spear", "meat_shredder", "azure_sea_shield", "black_steel_targe", "bulwark_of_the_flame", "the_incinerator",
            "astrape", "athame", "brontes", "ceraunus", "coral_bardiche", "coral_spear", "cursed_bow", "gauntlet_of_bulwark", "gauntlet_of_guard",
            "gauntlet_of_maelstrom", "infernal_forge", "khopesh", "laser_gatling", "soul_render", "the_annihilator", "the_immolator", "tidal_claws",
            "void_assault_shoulder_weapon", "void_forge", "wither_assault_shoulder_weapon", "wrath_of_the_desert", "void_core"};

    /**
     * Maps a relic id to the Tetra item family it is built on; any id not listed, including
     * unknown ones, falls to single.
     */
    public static String group(String item) {
        return switch (item) {
            case "meat_shredder", "the_incinerator", "athame", "khopesh", "the_annihilator", "the_immolator" -> "sword";
            case "azure_sea_shield", "black_steel_targe", "bulwark_of_the_flame" -> "shield";
            case "cursed_bow", "wrath_of_the_desert" -> "bow";
            default -> "single";
        };
    }

    /**
     * Builds on group to name the core module slot. For example, khopesh gives sword and so
     * sword/blade, while an unknown id gives single/head.
     */
    public static String coreSlot(String item) {
        return switch (group(item)) {
            case "sword" -> "sword/blade";
            case "shield" -> "shield/plate";
            case "bow" -> "bow/stave";
            default -> "single/head";
        };
    }

    /**
     * True when any module's variant key ends in "/" plus the material, so "x/ignitium_ingot"
     * matches ignitium_ingot but "x/ignitium" does not. Broken items never match, so their
     * material effects and tooltip lines stop.
     */
    public static boolean material(ItemStack stack, String material) {
        if (!CompatibilityConfig.enabled("cataclysm") || !(stack.m_41720_() instanceof IModularItem item) || item.isBroken(stack)) return false;
        for (ItemModule module : item.getAllModules(stack)) {
            if (module != null && module.getVariantData(stack) != null && module.getVariantData(stack).key.endsWith("/" + material)) return true;
        }
        return false;
    }

    /**
     * Unlike relic, this ignores the broken state and reads only cached effect data, so a broken
     * item still reports its relic here.
     */
    public static String visualRelic(ItemStack stack) {
        if (!CompatibilityConfig.enabled("cataclysm") || !(stack.m_41720_() instanceof IModularItem item)) return "";
        EffectData data = item.getEffectDataCached(stack);
        for (String relic : RELICS) if (data.getLevel(ItemEffect.get("tetraex_" + relic)) > 0) return relic;
        return "";
    }

    public static String relic(ItemStack stack) {
        if (!CompatibilityConfig.enabled("cataclysm") || !(stack.m_41720_() instanceof IModularItem item)) return "";
        // A broken item reports only laser_gatling, read from cached data; intact items are
        // checked below with live effect levels.
        if (item.isBroken(stack)) return item.getEffectDataCached(stack).getLevel(ItemEffect.get("tetraex_laser_gatling")) > 0 ? "laser_gatling" : "";
        for (String relic : RELICS) if (item.getEffectLevel(stack, ItemEffect.get("tetraex_" + relic)) > 0) return relic;
        return "";
    }

    public static Item nativeItem(ItemStack stack) {
        String id = relic(stack);
        // Resolves the registry name cataclysm:<relic>; a stack without a relic gets its own item
        // back.
        return id.isEmpty() ? stack.m_41720_() : ForgeRegistries.ITEMS.getValue(new ResourceLocation("cataclysm", id));
    }

    public static boolean usesNative(ItemStack stack) {
        String id = relic(stack);
        // ancient_spear is excluded because its ability runs from attack events through
        // spearAttack, not from use.
        return !id.isEmpty() && !id.equals("ancient_spear");
    }

    /**
     * The native item's use() for a stack that uses one, failing while the native item is on
     * cooldown (cooldowns are checked on the native item, not the modular one); null otherwise.
     */
    public static InteractionResultHolder<ItemStack> nativeUse(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!usesNative(stack)) return null;
        Item nativeItem = nativeItem(stack);
        return player.m_36335_().m_41519_(nativeItem) ? InteractionResultHolder.m_19100_(stack) : nativeItem.m_7203_(level, player, hand);
    }

    /** Releases the use through the native item alone, bows at their quality's speed; false when the stack uses none. */
    public static boolean nativeRelease(ItemStack stack, Level level, LivingEntity entity, int remaining) {
        if (!usesNative(stack)) return false;
        nativeItem(stack).m_5551_(stack, level, entity, ForgeQuality.nativeBowRemaining(stack, remaining));
        return true;
    }

    public static void spearAttack(Player player) {
        // Runs only when the level's f_46443_ flag is false and the main-hand stack carries the
        // ancient_spear relic.
        if (!player.m_9236_().f_46443_ && relic(player.m_21205_()).equals("ancient_spear")) Native.spear(player);
    }

    private static final class Native {
        /**
         * The cast holds as long as cataclysm:ancient_spear is registered as an Ancient_Spear;
         * spearAttack, which checks the relic first, is the only caller.
         */
        static void spear(Player player) { ((Ancient_Spear) nativeItem(player.m_21205_())).onLeftClick(player.m_21205_(), player); }
    }

    /**
     * Lowest priority, so other listeners run first; a canceled attack is not delivered here
     * because receiveCanceled is not set.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void attack(AttackEntityEvent event) { spearAttack(event.getEntity()); }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void hit(LivingDamageEvent event) {
        // Non-positive damage, levels with f_46443_ set and a disabled integration are all dropped
        // before any source check.
        if (event.getAmount() <= 0 || event.getEntity().m_9236_().f_46443_ || !CompatibilityConfig.enabled("cataclysm")) return;
        // A thrown ReturningRang is checked first and takes its materials from its own stack,
        // crediting its owner. It returns early so the owner's held items are not applied a second
        // time.
        if (event.getSource().m_7640_() instanceof ReturningRang rang && rang.m_19749_() instanceof LivingEntity owner) {
            ItemStack tool = rang.m_7846_();
            if (material(tool, "cwitherite_ingot")) event.getEntity().m_147207_(new MobEffectInstance(MobEffects.f_19615_, 100, 0), owner);
            if (material(tool, "ignitium_ingot")) event.getEntity().m_20254_(8);
            if (material(tool, "cursium_ingot")) curse(owner, event.getEntity());
            return;
        }
        if (event.getSource().m_7640_() instanceof AbstractArrow arrow) {
            // Arrows carry no stack, so they rely on the flag set in projectile when they spawned,
            // and the effect is credited to the arrow's owner.
            if (arrow.getPersistentData().m_128471_("tetraex.witherite")) event.getEntity().m_147207_(new MobEffectInstance(MobEffects.f_19615_, 100, 0), arrow.m_19749_());
            return;
        }
        // Non-living sources and self-damage stop here.
        if (!(event.getSource().m_7640_() instanceof LivingEntity attacker) || attacker == event.getEntity()) return;
        // While a meat_shredder relic is the item in use (the stack projectile reads first), that
        // stack supplies the materials; otherwise the m_21205_ stack does.
        ItemStack stack = relic(attacker.m_21211_()).equals("meat_shredder") ? attacker.m_21211_() : attacker.m_21205_();
        if (material(stack, "cursium_ingot")) curse(attacker, event.getEntity());
        if (material(stack, "cwitherite_ingot")) event.getEntity().m_147207_(new MobEffectInstance(MobEffects.f_19615_, 100, 0), attacker);
        if (material(stack, "ignitium_ingot")) event.getEntity().m_20254_(8);
    }

    /**
     * Ten effects, of which curse applies one per successful roll.
     */
    private static final MobEffect[] CURSES = {MobEffects.f_19597_, MobEffects.f_19599_, MobEffects.f_19604_, MobEffects.f_19610_,
            MobEffects.f_19612_, MobEffects.f_19613_, MobEffects.f_19614_, MobEffects.f_19615_, MobEffects.f_19590_, MobEffects.f_216964_};

    /**
     * Fires only when the attacker's random float is below 0.02F. It then applies the CURSES entry
     * at index m_188503_(CURSES.length) for 100 ticks at amplifier 0, credited to the attacker.
     */
    private static void curse(LivingEntity attacker, LivingEntity target) {
        if (attacker.m_217043_().m_188501_() < 0.02F) target.m_147207_(new MobEffectInstance(CURSES[attacker.m_217043_().m_188503_(CURSES.length)], 100, 0), attacker);
    }

    @SubscribeEvent
    public static void projectile(EntityJoinLevelEvent event) {
        // Handles only newly created arrows on levels without f_46443_ set. Arrows loaded from
        // disk keep the persistent flag they were given when first spawned.
        if (event.getLevel().f_46443_ || event.loadedFromDisk()) return;
        if (!(event.getEntity() instanceof AbstractArrow arrow) || !(arrow.m_19749_() instanceof LivingEntity owner)) return;
        // Prefer the item being drawn, then a held bow or crossbow, then the off hand
        ItemStack stack = owner.m_21211_();
        if (stack.m_41619_()) {
            stack = owner.m_21205_();
            if (stack.m_41780_() != UseAnim.BOW && stack.m_41780_() != UseAnim.CROSSBOW) {
                stack = owner.m_21206_();
            }
        }
        // Ignitium calls m_20254_(100) on the arrow at spawn. Cwitherite only sets the flag, which
        // hit turns into the effect on impact.
        if (material(stack, "ignitium_ingot")) arrow.m_20254_(100);
        if (material(stack, "cwitherite_ingot")) arrow.getPersistentData().m_128379_("tetraex.witherite", true);
    }

    @SubscribeEvent
    public static void useTick(LivingEntityUseItemEvent.Tick event) {
        // Forwards each use tick of a native-backed stack to its Cataclysm item, passing the
        // event's remaining duration.
        if (usesNative(event.getItem())) nativeItem(event.getItem()).m_5929_(event.getEntity().m_9236_(), event.getEntity(), event.getItem(), event.getDuration());
    }

    @SubscribeEvent
    public static void relicAttributes(ItemAttributeModifierEvent event) {
        String relic = relic(event.getItemStack());
        // No relic, or one of the first six RELICS entries, means no modifiers are copied.
        if (relic.isEmpty() || Set.of("ancient_spear", "meat_shredder", "azure_sea_shield", "black_steel_targe", "bulwark_of_the_flame", "the_incinerator").contains(relic)) return;
        // Copies the native item's modifiers for this slot, leaving out f_22281_ and f_22283_.
        nativeItem(event.getItemStack()).m_7167_(event.getSlotType()).forEach((attribute, modifier) -> {
            if (attribute != Attributes.f_22281_ && attribute != Attributes.f_22283_) event.addModifier(attribute, modifier);
        });
    }

    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (material(stack, "ignitium_ingot")) add(event, "ignitium");
        // The smelting line needs ignitium plus either an ignitium pickaxe head or a rang ignitium
        // mining head, so ignitium elsewhere shows only the ignitium line.
        if (material(stack, "ignitium_ingot") && (ToolMaterials.hasHead(stack, "pickaxe", "ignitium_ingot") || RangTools.ignitiumMiningHead(stack))) add(event, "smelting");
        if (material(stack, "cwitherite_ingot")) add(event, "witherite");
        if (material(stack, "cursium_ingot")) add(event, "cursed");
        String item = relic(stack);
        if (!item.isEmpty()) add(event, item);
    }

    private static void add(ItemTooltipEvent event, String key) {
        // Keys take the form tetraex.cataclysm.<key>, for example cursed or khopesh, and are
        // appended in gold at the end of the tooltip.
        event.getToolTip().add(Component.m_237115_("tetraex.cataclysm." + key).m_130940_(ChatFormatting.GOLD));
    }
}
