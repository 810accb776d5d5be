/*
 * Assigns each modular item a weighted-random quality, stored as an id string under KEY, and turns
 * it into stat changes. profile sorts the item into roles from its registry name and module
 * variant keys; bonuses keeps only the parts of a quality that fit those roles, and eligible drops
 * qualities that would change nothing. ensure and roll pick from the eligible pool. The event
 * handlers then apply the bonuses as held-item attribute modifiers, as break-speed scaling, and as
 * a damage multiplier stored on projectiles at spawn and read back on hit. maxDamage, drawDuration
 * and nativeBowRemaining adjust values handed in by their callers.
 */
package selvavo.tetraextras;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.ItemModularHandheld;
import se.mickelus.tetra.module.ItemModule;

/** Random forge quality rolled onto modular items. Tooltips disclose the roll; attributes and events apply it. */
@Mod.EventBusSubscriber(modid = "tetraex")
public final class ForgeQuality {
    /**
     * Tag key holding the quality id; ForgingHistory also copies this value when an item is
     * changed.
     */
    public static final String KEY = "tetraex_quality";
    /**
     * Persistent-data key on a spawned projectile holding its damage multiplier, written by
     * projectile and read by projectileHit.
     */
    private static final String SHOT = KEY + "_projectile_multiplier";

    /**
     * Which item role a quality applies to; scope maps each value to the matching Profile flag.
     */
    public enum Scope { ANY, MELEE, MINING, BOW, DURABILITY, SHIELD }

    /**
     * Stats such as .10 are relative changes (+10%), except armor, which is a flat amount added
     * while held; weight is the relative chance used by choose.
     */
    public record Quality(String id, int weight, double damage, double speed,
            double mining, double durability, double armor, Scope scope) {
        public Quality(String id, int weight, double damage, double speed,
                double mining, double durability, Scope scope) {
            this(id, weight, damage, speed, mining, durability, 0, scope);
        }
    }

    /**
     * Roles worked out by profile; several can be true at once, e.g. an axe head makes an item
     * both melee and mining.
     */
    public record Profile(boolean melee, boolean mining, boolean bow, boolean shield, boolean durable) {}
    /**
     * Quality stats already masked to an item's roles, zero where a role is absent; bow marks
     * bows, whose damage and speed go through projectiles and draw time rather than attribute
     * modifiers.
     */
    public record Bonuses(double damage, double speed, double mining, double durability, double armor, boolean bow) {}

    /**
     * choose walks this list in order, so reordering changes which quality a given roll lands on
     * but not any quality's odds.
     */
    public static final List<Quality> QUALITIES = List.of(
            new Quality("crude", 100, -.10, -.10, -.10, 0, Scope.ANY),
            new Quality("heavy", 150, .10, -.10, 0, 0, Scope.ANY),
            new Quality("light", 150, -.05, .10, .05, 0, Scope.ANY),
            new Quality("normal", 300, 0, 0, 0, 0, Scope.ANY),
            new Quality("keen", 120, .10, 0, 0, 0, Scope.ANY),
            new Quality("swift", 100, 0, .10, .10, 0, Scope.ANY),
            new Quality("masterwork", 60, .10, .10, .10, 0, Scope.ANY),
            new Quality("legendary", 20, .15, .15, .15, 0, Scope.ANY),
            new Quality("ruined", 20, -.20, -.20, -.20, 0, Scope.ANY),
            new Quality("battered", 30, -.15, 0, -.10, 0, Scope.ANY),
            new Quality("blunt", 40, -.15, 0, 0, 0, Scope.ANY),
            new Quality("sluggish", 40, 0, -.15, 0, 0, Scope.ANY),
            new Quality("coarse", 40, 0, 0, -.15, 0, Scope.MINING),
            new Quality("brutal", 35, .20, -.15, 0, 0, Scope.ANY),
            new Quality("nimble", 50, -.08, .15, 0, 0, Scope.ANY),
            new Quality("excavator", 40, -.10, 0, .20, 0, Scope.MINING),
            new Quality("tempered", 30, .12, -.05, .08, 0, Scope.ANY),
            new Quality("honed", 40, .08, .05, 0, 0, Scope.ANY),
            new Quality("balanced", 60, .05, .05, .05, 0, Scope.ANY),
            new Quality("flawless", 10, .12, .12, .12, 0, Scope.ANY),
            new Quality("fabled", 6, .18, .18, .18, 0, Scope.ANY),
            new Quality("mythic", 3, .22, .22, .22, 0, Scope.ANY),
            new Quality("divine", 1, .25, .25, .25, 0, Scope.ANY),
            new Quality("jagged", 45, .15, -.05, 0, 0, Scope.MELEE),
            new Quality("duelist", 35, .05, .12, 0, 0, Scope.MELEE),
            new Quality("savage", 25, .25, -.20, 0, 0, Scope.MELEE),
            new Quality("precise", 35, .12, .03, 0, 0, Scope.MELEE),
            new Quality("efficient", 70, 0, 0, .10, 0, Scope.MINING),
            new Quality("industrious", 50, 0, 0, .15, -.05, Scope.MINING),
            new Quality("tunneler", 30, 0, 0, .25, -.10, Scope.MINING),
            new Quality("pulverizing", 15, 0, 0, .30, -.15, Scope.MINING),
            new Quality("slack", 40, 0, -.15, 0, 0, Scope.BOW),
            new Quality("taut", 40, .15, -.10, 0, 0, Scope.BOW),
            new Quality("quickdraw", 30, -.05, .20, 0, 0, Scope.BOW),
            new Quality("deadeye", 20, .20, -.05, 0, 0, Scope.BOW),
            new Quality("fragile", 50, 0, 0, 0, -.20, Scope.DURABILITY),
            new Quality("weathered", 80, 0, 0, 0, -.10, Scope.DURABILITY),
            new Quality("sturdy", 55, 0, 0, 0, .15, Scope.DURABILITY),
            new Quality("reinforced", 25, 0, 0, 0, .25, Scope.DURABILITY),
            new Quality("guarded", 40, 0, 0, 0, 0, 1, Scope.SHIELD),
            new Quality("bastion", 5, 0, 0, 0, 0, 2, Scope.SHIELD));
    /**
     * toUnmodifiableMap throws at class load if two entries share an id; a stored id missing from
     * the list resolves to null.
     */
    private static final Map<String, Quality> BY_ID = QUALITIES.stream()
            .collect(Collectors.toUnmodifiableMap(Quality::id, quality -> quality));
    /**
     * Fixed, distinct UUIDs, one per modifier kind (armor one per hand), shared by every item that
     * carries that modifier.
     */
    private static final UUID ARMOR = UUID.fromString("73f2dc31-5517-4efa-88ed-1c11e77a526c");
    private static final UUID OFFHAND_ARMOR = UUID.fromString("ee252304-2b48-4922-9e3b-f847e03fb1c5");
    private static final UUID DAMAGE = UUID.fromString("c719ceaa-43cf-49c1-a9f5-aaeac8b711de");
    private static final UUID SPEED = UUID.fromString("e1f7cf26-1ef2-4bc8-9046-68a0a3b7bdb5");

    /**
     * Null for non-modular items, items where m_41782_ is false, or an unknown stored id, so every
     * caller treats null as no quality.
     */
    public static Quality get(ItemStack stack) {
        return stack.m_41720_() instanceof IModularItem && stack.m_41782_()
                ? BY_ID.get(stack.m_41783_().m_128461_(KEY)) : null;
    }

    /**
     * Classifies by registry name and by the shape prefix of each module's variant key, the text
     * before the first '/'. Substring tests mean 'pickaxe' counts as mining but not axe, any other
     * shape containing 'axe' sets axe, and axes are then also mining tools. Example: a handheld
     * whose only tool shape is 'pickaxe' ends with melee false and mining true.
     */
    public static Profile profile(ItemStack stack) {
        if (stack.m_41720_() instanceof IModularItem item) {
            String base = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_();
            boolean bow = base.equals("modular_bow");
            boolean shield = base.equals("modular_shield");
            boolean mining = false;
            boolean axe = false;
            boolean utility = false;
            for (ItemModule module : item.getAllModules(stack)) {
                // Modules without variant data are skipped so the key lookup below never runs on
                // null.
                if (module == null || module.getVariantData(stack) == null) continue;
                String shape = module.getVariantData(stack).key.split("/", 2)[0];
                mining |= shape.contains("pickaxe") || shape.contains("shovel") || shape.contains("adze")
                        || shape.contains("hoe") || shape.contains("pickarang");
                axe |= shape.contains("axe") && !shape.contains("pickaxe");
                // These shapes count as both mining and axe whatever else their text contains.
                if (shape.contains("infernal_forge") || shape.contains("void_forge") || shape.contains("brontes")) {
                    mining = true;
                    axe = true;
                }
                // Utility shapes keep the item out of melee even when it is handheld.
                utility |= shape.contains("laser_gatling") || shape.contains("assault_shoulder")
                        || shape.contains("void_core");
            }
            mining |= axe;
            boolean handheld = stack.m_41720_() instanceof ItemModularHandheld;
            // Melee needs a handheld that is not a bow, shield or utility item and that has either
            // no mining head or an axe.
            boolean melee = handheld && !bow && !shield && !utility && (!mining || axe);
            // Swords are melee-only regardless of their module shapes.
            if (base.equals("modular_sword")) { melee = true; mining = false; }
            boolean miningTool = mining && !bow && !shield;
            // durable covers handhelds and bows unless NefariousProtection.protects returns true
            // for the stack, in which case durability qualities have no effect.
            return new Profile(melee, miningTool, bow, shield,
                    (handheld || bow) && !NefariousProtection.protects(stack));
        }
        // Non-modular items fill no role, so only 'normal' passes eligible for them.
        return new Profile(false, false, false, false, false);
    }

    /**
     * True when the item fills the role the quality is scoped to; ANY matches every item.
     */
    private static boolean scope(Quality quality, Profile profile) {
        return switch (quality.scope()) {
            case ANY -> true;
            case MELEE -> profile.melee();
            case MINING -> profile.mining();
            case BOW -> profile.bow();
            case DURABILITY -> profile.durable();
            case SHIELD -> profile.shield();
        };
    }

    /**
     * Damage and speed need melee or bow, mining needs a mining tool, durability needs durable,
     * armor needs shield. Example: 'light' on a pure pickaxe yields only mining +.05. A null or
     * out-of-scope quality yields all zeros but still carries the bow flag.
     */
    private static Bonuses bonuses(Quality quality, Profile profile) {
        if (quality == null || !scope(quality, profile)) return new Bonuses(0, 0, 0, 0, 0, profile.bow());
        return new Bonuses(profile.melee() || profile.bow() ? quality.damage() : 0,
                profile.melee() || profile.bow() ? quality.speed() : 0, profile.mining() ? quality.mining() : 0,
                profile.durable() ? quality.durability() : 0, profile.shield() ? quality.armor() : 0, profile.bow());
    }

    public static Bonuses bonuses(ItemStack stack) {
        return bonuses(get(stack), profile(stack));
    }

    /**
     * 'normal' always passes, which keeps the pool in choose non-empty; any other quality needs at
     * least one nonzero masked stat, so 'sluggish' (speed only) is excluded from a pure pickaxe.
     */
    public static boolean eligible(Quality quality, Profile profile) {
        if (quality.id().equals("normal")) return true;
        Bonuses bonuses = bonuses(quality, profile);
        return bonuses.damage() != 0 || bonuses.speed() != 0 || bonuses.mining() != 0
                || bonuses.durability() != 0 || bonuses.armor() != 0;
    }

    public static List<Quality> eligible(ItemStack stack) {
        Profile profile = profile(stack);
        return QUALITIES.stream().filter(quality -> eligible(quality, profile)).toList();
    }

    /**
     * Weighted pick: roll is drawn against the pool's total weight, and each weight is subtracted
     * in order until the value goes negative. Example with crude (100) then heavy (150) at the
     * front: roll 150 leaves 50 after crude and -100 after heavy, so heavy is chosen.
     */
    public static Quality choose(ItemStack stack, RandomSource random) {
        List<Quality> pool = eligible(stack);
        int roll = random.m_188503_(pool.stream().mapToInt(Quality::weight).sum());
        for (Quality quality : pool) if ((roll -= quality.weight()) < 0) return quality;
        // Reached only if roll is at least the total weight.
        throw new IllegalStateException("Empty forge-quality pool");
    }

    /**
     * Rolls when there is no known quality or the stored one is no longer eligible, e.g. after a
     * module change altered the profile; an eligible quality is kept. Does nothing when the
     * player's level has f_46443_ set.
     */
    public static void ensure(ItemStack stack, Player player) {
        if (!player.m_9236_().f_46443_ && stack.m_41720_() instanceof IModularItem
                && (get(stack) == null || !eligible(get(stack), profile(stack)))) roll(stack, player);
    }

    /**
     * Overwrites any existing quality, unlike ensure.
     */
    public static void roll(ItemStack stack, Player player) {
        if (player.m_9236_().f_46443_ || !(stack.m_41720_() instanceof IModularItem)) return;
        stack.m_41784_().m_128359_(KEY, choose(stack, player.m_217043_()).id());
        IModularItem.updateIdentifier(stack);
    }

    /**
     * Armor is added from either hand with a separate UUID per hand, so the main-hand and off-hand
     * modifiers never share a UUID; ADDITION means 'bastion' adds exactly 2.
     */
    @SubscribeEvent
    public static void attributes(ItemAttributeModifierEvent event) {
        if (get(event.getItemStack()) == null) return;
        Bonuses bonuses = bonuses(event.getItemStack());
        if (bonuses.armor() != 0 && (event.getSlotType() == EquipmentSlot.MAINHAND || event.getSlotType() == EquipmentSlot.OFFHAND))
            event.addModifier(Attributes.f_22284_, new AttributeModifier(event.getSlotType() == EquipmentSlot.MAINHAND ? ARMOR : OFFHAND_ARMOR, "Forge quality armor", bonuses.armor(), AttributeModifier.Operation.ADDITION));
        // Bows stop here because their damage and speed are applied through projectile and the
        // draw-time helpers; for other items, damage and speed apply only from the main hand.
        if (bonuses.bow() || event.getSlotType() != EquipmentSlot.MAINHAND) return;
        // MULTIPLY_TOTAL scales the final value by 1 + amount, e.g. keen's .10 turns 8 into 8.8.
        if (bonuses.damage() != 0) event.addModifier(Attributes.f_22281_, new AttributeModifier(DAMAGE, "Forge quality damage", bonuses.damage(), AttributeModifier.Operation.MULTIPLY_TOTAL));
        if (bonuses.speed() != 0) event.addModifier(Attributes.f_22283_, new AttributeModifier(SPEED, "Forge quality speed", bonuses.speed(), AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    /**
     * Scales break speed by 1 + mining for the m_21205_ stack, e.g. 'industrious' turns 8.0 into
     * 9.2; items without the mining role get a factor of 1.
     */
    @SubscribeEvent
    public static void mining(PlayerEvent.BreakSpeed event) {
        ItemStack stack = event.getEntity().m_21205_();
        if (get(stack) != null) event.setNewSpeed((float) (event.getNewSpeed() * (1 + bonuses(stack).mining())));
    }

    /**
     * Returns base unchanged when there is no quality, the quality's raw durability is zero, or
     * base is not positive. Example: base 250 with 'reinforced' (.25) gives 312.5, which rounds to
     * 313; the floor of 1 keeps the result positive. On a non-durable item the masked factor is 1.
     */
    public static int maxDamage(ItemStack stack, int base) {
        Quality quality = get(stack);
        if (quality == null || quality.durability() == 0 || base <= 0) return base;
        return Math.max(1, (int) Math.round(base * (1 + bonuses(stack).durability())));
    }

    /**
     * Divides a bow's draw duration by 1 + speed and rounds up: base 20 with 'quickdraw' (.20)
     * gives 16.67, then 17; 'slack' (-.15) gives 23.53, then 24. Non-bows get base back.
     */
    public static int drawDuration(ItemStack stack, int base) {
        if (get(stack) == null) return base;
        Bonuses bonuses = bonuses(stack);
        return bonuses.bow() ? Math.max(1, (int) Math.ceil(base / (1 + bonuses.speed()))) : base;
    }

    /**
     * Makes elapsed draw time count 1 + speed times as much. Example: duration 72000 and remaining
     * 71990 means 10 elapsed; with 'quickdraw' that becomes 12, returning 71988. max(0, ...) stops
     * a remaining above duration from counting as negative time.
     */
    public static int nativeBowRemaining(ItemStack stack, int remaining) {
        if (get(stack) == null) return remaining;
        int duration = stack.m_41779_();
        Bonuses bonuses = bonuses(stack);
        return bonuses.bow() ? duration - (int) Math.round(Math.max(0, duration - remaining) * (1 + bonuses.speed())) : remaining;
    }

    /**
     * Stamps new arrows, and the one named entity type, with 1 + damage from the owner's m_21211_
     * stack, e.g. 1.15 for 'taut'. Entities loaded from disk are skipped because their persistent
     * data already holds any multiplier written at spawn.
     */
    @SubscribeEvent
    public static void projectile(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_ || event.loadedFromDisk()
                || !(event.getEntity() instanceof Projectile shot) || !(shot.m_19749_() instanceof LivingEntity owner)) return;
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(shot.m_6095_());
        if (!(shot instanceof AbstractArrow) && !"cataclysm:cursed_sandstorm".equals(String.valueOf(type))) return;
        ItemStack stack = owner.m_21211_();
        if (get(stack) == null) return;
        Bonuses bonuses = bonuses(stack);
        if (bonuses.bow() && bonuses.damage() != 0) shot.getPersistentData().m_128347_(SHOT, 1 + bonuses.damage());
    }

    /**
     * When the direct source is a projectile carrying the key, hurt damage is multiplied by it: 8
     * with 1.15 becomes 9.2.
     */
    @SubscribeEvent
    public static void projectileHit(LivingHurtEvent event) {
        Entity direct = event.getSource().m_7640_();
        if (!event.getEntity().m_9236_().f_46443_ && direct instanceof Projectile
                && direct.getPersistentData().m_128441_(SHOT))
            event.setAmount((float) (event.getAmount() * direct.getPersistentData().m_128459_(SHOT)));
    }

    /**
     * Signed whole percent: .15 gives "+15%", -.10 gives "-10%", and zero shows as "+0%".
     */
    private static String percent(double value) {
        return (value >= 0 ? "+" : "") + Math.round(value * 100) + "%";
    }

    /**
     * Adds the quality name, gold for the five ids in the set and aqua otherwise, then one gray
     * line of nonzero stats. A stored quality that is not eligible for the item's current profile
     * is not shown.
     */
    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        Quality quality = get(event.getItemStack());
        if (quality == null) return;
        Profile profile = profile(event.getItemStack());
        if (!eligible(quality, profile)) return;
        event.getToolTip().add(Component.m_237110_("tetraex.quality", Component.m_237115_("tetraex.quality." + quality.id()))
                .m_130940_(Set.of("legendary", "fabled", "mythic", "divine", "bastion").contains(quality.id()) ? ChatFormatting.GOLD : ChatFormatting.AQUA));
        Bonuses bonuses = bonuses(quality, profile);
        MutableComponent stats = Component.m_237119_();
        double[] values = {bonuses.damage(), bonuses.speed(), bonuses.mining(), bonuses.durability(), bonuses.armor()};
        // Bows relabel damage and speed as projectile and draw, matching where those bonuses take
        // effect.
        String[] keys = {bonuses.bow() ? "projectile" : "damage", bonuses.bow() ? "draw" : "speed",
                "mining", "durability", "armor"};
        for (int i = 0; i < values.length; i++) {
            // Stats that round to 0% are left out.
            if (Math.round(values[i] * 100) == 0) continue;
            // Comma before every stat after the first.
            if (!stats.m_7360_().isEmpty()) stats.m_130946_(", ");
            stats.m_7220_(Component.m_237110_("tetraex.quality.stat." + keys[i],
                    i == 4 ? "+" + (int) values[i] : percent(values[i])));
        }
        // No stats line when every value rounds away, as for 'normal'.
        if (!stats.m_7360_().isEmpty()) event.getToolTip().add(stats.m_130940_(ChatFormatting.GRAY));
    }
}
