/*
 * Registers the rang entity type and holds the shared rang logic. kind, pickarangHeads and
 * ignitiumMiningHead inspect the head slots. quality turns the combined head durability into a
 * rating that cooldownTicks uses, and miningHits derives hits per block from head tool levels. use
 * is the throw path: it refuses while a cooldown stored in the stack tag is running in the current
 * dimension. Otherwise, on the server, it starts the cooldown and spawns a ReturningRang carrying
 * a copy of the stack, then empties the hand.
 */
package selvavo.tetraextras;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.impl.dynamic.DynamicModularItem;
import se.mickelus.tetra.module.SchematicRegistry;
import se.mickelus.tetra.module.schematic.RepairSchematic;

public final class RangTools {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "tetraex");
    /**
     * A small 0.4 by 0.4 entity, registered under tetraex:returning_rang.
     */
    public static final RegistryObject<EntityType<ReturningRang>> RANG =
            ENTITIES.register("returning_rang",
                    () -> EntityType.Builder.<ReturningRang>m_20704_(ReturningRang::new,
                                    MobCategory.MISC).m_20699_(0.4f, 0.4f).m_20702_(8)
                            .m_20717_(1).m_20712_("tetraex:returning_rang"));

    /**
     * Broken stacks yield no kind. The left head's variant prefix decides first, e.g.
     * "hooked/iron" gives "hooked". Otherwise the tetraex_pickarang effect is tried before
     * tetraex_boomerang, and an empty string means the stack is not a rang.
     */
    public static String kind(ItemStack stack) {
        if (!(stack.m_41720_() instanceof IModularItem item) || item.isBroken(stack)) {
            return "";
        }
        var head = item.getModuleFromSlot(stack, "tetraex_boomerang/head_left");
        if (head != null && head.getVariantData(stack) != null) {
            var variant = head.getVariantData(stack).key;
            var kind = variant.substring(0, variant.indexOf('/'));
            if (Set.of("boomerang", "pickarang", "hooked", "hammer", "cross", "hunting",
                    "three_wing", "four_wing", "five_wing", "six_wing", "seven_wing")
                    .contains(kind)) {
                return kind;
            }
        }
        for (var kind : new String[] {"pickarang", "boomerang"}) {
            if (item.getEffectLevel(stack, ItemEffect.get("tetraex_" + kind)) > 0) {
                return kind;
            }
        }
        return "";
    }

    /**
     * Counts the head slots, 0 to 2, whose variant is a pickarang one; a broken stack counts none.
     */
    public static int pickarangHeads(ItemStack stack) {
        if (!(stack.m_41720_() instanceof IModularItem item) || item.isBroken(stack)) {
            return 0;
        }
        var count = 0;
        for (var side : new String[] {"left", "right"}) {
            var module = item.getModuleFromSlot(stack, "tetraex_boomerang/head_" + side);
            if (module != null && module.getVariantData(stack).key.startsWith("pickarang/")) {
                count++;
            }
        }
        return count;
    }

    public static boolean ignitiumMiningHead(ItemStack stack) {
        if (!(stack.m_41720_() instanceof IModularItem item)) {
            return false;
        }
        for (var side : new String[] {"left", "right"}) {
            var module = item.getModuleFromSlot(stack, "tetraex_boomerang/head_" + side);
            if (module != null && module.getVariantData(stack) != null
                    && module.getVariantData(stack).key.equals("pickarang/ignitium_ingot")) {
                return true;
            }
        }
        return false;
    }

    public static void registerRepair() {
        var item = (IModularItem) ForgeRegistries.ITEMS
                .getValue(new ResourceLocation("tetra:dynamic_handheld"));
        // The schematic also matches the legacy tetraex_pickarang archetype, so stacks not yet
        // migrated can still be repaired.
        SchematicRegistry.instance.registerSchematic(
                new RepairSchematic(item, "tetraex_boomerang") {
                    @Override
                    public boolean isRelevant(ItemStack stack) {
                        if (!(stack.m_41720_() instanceof DynamicModularItem)) {
                            return false;
                        }
                        var archetype = DynamicModularItem.getArchetypeKey(stack);
                        return "tetraex_boomerang".equals(archetype)
                                || "tetraex_pickarang".equals(archetype);
                    }

                    @Override
                    public String[] getSources() {
                        return new String[] {"Tetra Extras"};
                    }
                });
    }

    /**
     * Non-modular stacks get the base rating 1, and negative head durabilities count as 0.
     */
    public static double quality(ItemStack stack) {
        if (!(stack.m_41720_() instanceof IModularItem item)) {
            return 1;
        }
        double durability = 0;
        for (var side : new String[] {"left", "right"}) {
            var module = item.getModuleFromSlot(stack, "tetraex_boomerang/head_" + side);
            if (module != null) {
                durability += Math.max(0, module.getDurability(stack));
            }
        }
        // Grows by one for every doubling of the combined head durability.
        return 1 + Math.log1p(durability / 100.0) / Math.log(2);
    }

    /**
     * Divides a base of 60 ticks by quality and rounds up, never going below 8: quality 1 gives
     * 60, quality 2 gives 30, and quality 3 gives 20.
     */
    public static int cooldownTicks(ItemStack stack) {
        return Math.max(8, (int)Math.ceil(60 / quality(stack)));
    }

    /**
     * Returns 12 when the stack is not modular or has no pickarang heads; only pickarang heads add
     * their pickaxe tool level.
     */
    public static int miningHits(ItemStack stack, float hardness) {
        if (!(stack.m_41720_() instanceof IModularItem item)) {
            return 12;
        }
        double tiers = 0;
        var heads = 0;
        for (var side : new String[] {"left", "right"}) {
            var module = item.getModuleFromSlot(stack, "tetraex_boomerang/head_" + side);
            if (module == null || !module.getVariantData(stack).key.startsWith("pickarang/")) {
                continue;
            }
            tiers += Math.max(0, module.getToolLevel(stack, ToolActions.PICKAXE_DIG));
            heads++;
        }
        if (heads == 0) {
            return 12;
        }
        // An average tier t gives ceil(12 / (1 + t)) with a floor of 2, so two tier-2 heads give
        // 4. Hardness up to 3 leaves that at 4, hardness 6 doubles it to 8, the result is divided
        // by 1 + bonus, and having a single head doubles the final count.
        var base = Math.max(2, (int)Math.ceil(12 / (1 + tiers / heads)));
        // Without a forge quality on the stack the mining bonus is 0.
        double bonus = ForgeQuality.get(stack) == null ? 0.0 : ForgeQuality.bonuses(stack).mining();
        // A single mining head needs twice as many hits.
        return Math.max(1, (int)Math.ceil(base * Math.max(1.0, hardness / 3.0) / (1 + bonus)))
                * (heads == 1 ? 2 : 1);
    }

    /**
     * Stores the game time at which the rang is ready again together with the dimension id,
     * because use compares the time only within the same dimension.
     */
    public static void startCooldown(ItemStack stack, Level level) {
        stack.m_41784_()
                .m_128356_("tetraex_rang_ready", level.m_46467_() + cooldownTicks(stack));
        stack.m_41784_().m_128359_("tetraex_rang_ready_dimension",
                level.m_46472_().m_135782_().toString());
    }

    public static InteractionResultHolder<ItemStack> use(Level level, Player player,
            InteractionHand hand) {
        var stack = player.m_21120_(hand);
        // A cooldown set in another dimension does not block a throw here.
        if (stack.m_41782_()
                && stack.m_41783_().m_128461_("tetraex_rang_ready_dimension")
                        .equals(level.m_46472_().m_135782_().toString())
                && stack.m_41783_().m_128454_("tetraex_rang_ready") > level.m_46467_()) {
            return InteractionResultHolder.m_19100_(stack);
        }
        if (!level.f_46443_) {
            // Refreshes the aim state first, so the curve side read below reflects the current
            // yaw.
            RangAim.update(player);
            startCooldown(stack, level);
            var rang = new ReturningRang(RANG.get(), level);
            rang.m_5602_(player);
            rang.initializeSteering(player.m_146908_());
            // The entity keeps its own copy, since the held stack is replaced below.
            rang.setTool(stack.m_41777_());
            // Starts at the eye position, which is also recorded as the launch point.
            rang.m_146884_(player.m_146892_());
            rang.setLaunchPosition(player.m_146892_());
            rang.setCurveDirection(RangAim.direction(player));
            // The launch velocity is the look vector scaled by the kind's launch speed, e.g. 1.4
            // for hunting.
            rang.m_20256_(player.m_20154_()
                    .m_82490_(RangFlight.forKind(kind(stack)).launchSpeed()));
            // If the level refuses the entity, the held stack is kept.
            if (!level.m_7967_(rang)) {
                return InteractionResultHolder.m_19100_(stack);
            }
            player.m_21008_(hand, ItemStack.f_41583_);
        }
        // Reports success on the client and a consumed result on the server, as selected by the
        // side flag.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
