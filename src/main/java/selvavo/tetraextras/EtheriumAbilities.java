/*
 * Gives modular tools that carry the tetraex_etherium effect area breaking, area tilling, an AOE
 * toggle and a backward sword dash. kind decides the tool type from the granting module, allowed
 * and active read the per-stack toggle, and use, useOn and mine are the entry points that act on
 * it. rememberFace fills TARGETS, and mine later takes the entry out so the area extends from the
 * face that was hit rather than from the look direction. The HARVESTING flag is set only while
 * mine's loop runs.
 */
package selvavo.tetraextras;

import com.aizistral.enigmaticlegacy.config.EtheriumConfigHandler;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModuleMajor;

/** All Etherium AOE logic. A major module grants the effect and its key says what tool it is; AOE can be toggled off per item with a shift-right-click. */
public final class EtheriumAbilities {

    /**
     * Effect looked up on each major module; any level above zero marks that module as the one
     * that grants the area ability.
     */
    public static final ItemEffect EFFECT = ItemEffect.get("tetraex_etherium");
    /** Block faces players last hit, recorded by rememberFace and consumed in mine. */
    private static final Map<ServerPlayer, BlockHitResult> TARGETS = new WeakHashMap<>();
    /**
     * Boolean tag key on the stack; true means AOE is switched off for that stack.
     */
    private static final String DISABLED = "tetraex.etherium_disabled";

    /**
     * A null face records nothing. A new hit replaces the previous one for the same player, and
     * the map is weak so a player object that is no longer referenced drops out.
     */
    public static void rememberFace(ServerPlayer player, BlockPos pos, Direction face) {
        if (face != null) {
            TARGETS.put(player, new BlockHitResult(Vec3.m_82512_(pos), face, pos, false));
        }
    }

    /**
     * Set for the length of mine's loop and checked at its start, so any call to mine on the same
     * thread during the loop returns at once instead of starting a second area break.
     */
    private static final ThreadLocal<Boolean> HARVESTING = ThreadLocal.withInitial(() -> false);

    /** Which Etherium area breaker a stack is. */
    public enum Kind { NONE, SWORD, PICKAXE, SHOVEL, AXE, SCYTHE }

    /** Kind of tool, read from the major module that granted the effect. */
    public static Kind kind(ItemStack stack) {
        // Stacks with the compatibility switch off, a non-modular item or a broken item never
        // count as a tool.
        if (!CompatibilityConfig.enabled("enigmaticlegacy") || !(stack.m_41720_() instanceof IModularItem item) || item.isBroken(stack)) {
            return Kind.NONE;
        }
        // The first module with the effect whose key matches wins; a module with the effect but no
        // matching key is passed over and the search continues.
        for (ItemModuleMajor module : item.getMajorModules(stack)) {
            if (module != null && module.getEffectLevel(stack, EFFECT) > 0) {
                String key = module.getKey();
                if (key.startsWith("sword/") && key.contains("blade")) return Kind.SWORD;
                // Pickaxe is tested before axe because a key containing "pickaxe" also contains
                // "axe".
                if (key.contains("pickaxe")) return Kind.PICKAXE;
                if (key.contains("shovel")) return Kind.SHOVEL;
                if (key.contains("axe")) return Kind.AXE;
                if (key.contains("hoe")) return Kind.SCYTHE;
            }
        }
        return Kind.NONE;
    }

    /** AOE toggled on for this stack. */
    public static boolean allowed(ItemStack stack) {
        // When m_41782_ is false nothing was ever stored, so the stack counts as on; otherwise the
        // stored DISABLED flag decides.
        return !stack.m_41782_() || !stack.m_41783_().m_128471_(DISABLED);
    }

    /** AOE active = toggled on and shift not (optionally) blocking it. */
    public static boolean active(Player player, ItemStack stack) {
        // With disableAOEShiftInhibition set in the config, the m_6047_ check no longer turns AOE
        // off.
        return allowed(stack) && (!player.m_6047_() || EtheriumConfigHandler.instance().disableAOEShiftInhibition());
    }

    /** Shift-click toggles AOE; plain click with a sword dashes backwards. */
    public static InteractionResult use(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        Kind kind = kind(stack);
        // Only the main hand acts, and only for a recognised kind; everything else passes to
        // normal handling.
        if (hand != InteractionHand.MAIN_HAND || kind == Kind.NONE) {
            return InteractionResult.PASS;
        }

        EtheriumConfigHandler config = EtheriumConfigHandler.instance();
        if (player.m_6047_()) {
            if (!player.m_9236_().f_46443_) {
                // The stored flag becomes the old allowed value: a stack that was on gets DISABLED
                // true and plays the off sound, and vice versa.
                boolean enable = !allowed(stack);
                stack.m_41784_().m_128379_(DISABLED, !enable);
                player.m_9236_().m_5594_(null, player.m_20183_(), enable ? config.getAOESoundOn() : config.getAOESoundOff(), SoundSource.PLAYERS, 1.0F, 1.0F);
                player.m_5661_(Component.m_237115_(enable ? "tetraex.etherium.enabled" : "tetraex.etherium.disabled"), true);
            }
            return InteractionResult.m_19078_(player.m_9236_().f_46443_);
        }

        // only a sword with AOE on dashes, and not while the off hand item blocks
        if (kind != Kind.SWORD || !allowed(stack) || player.m_21206_().m_41780_() == UseAnim.BLOCK) {
            return InteractionResult.PASS;
        }
        // Cooldown is checked and set on the enigmaticlegacy etherium sword item, so this dash
        // shares that item's cooldown.
        Item nativeSword = ForgeRegistries.ITEMS.getValue(new ResourceLocation("enigmaticlegacy:etherium_sword"));
        if (!player.m_36335_().m_41519_(nativeSword) && !player.m_9236_().f_46443_) {
            Vec3 look = player.m_20154_();
            // Horizontal part of the look vector, normalised to length 1 and negated, so the push
            // is one unit straight behind the player whatever the pitch.
            Vec3 backwards = new Vec3(look.f_82479_, 0.0, look.f_82481_).m_82541_().m_82490_(-1.0);
            // Vertical push is 0.4 only when m_20096_ is true, otherwise 0.
            player.m_20334_(backwards.f_82479_, player.m_20096_() ? 0.4 : 0.0, backwards.f_82481_);
            player.f_19864_ = true;
            player.m_36335_().m_41524_(nativeSword, config.getSwordCooldown());
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12382_, SoundSource.PLAYERS, 1.0F, 0.65F);
        }
        return InteractionResult.m_19078_(player.m_9236_().f_46443_);
    }

    /** Server-side area break around the origin block; the origin itself is skipped. */
    public static void mine(ServerPlayer player, ItemStack stack, BlockState original, BlockPos origin) {
        // Re-entry, players for which m_7500_ or m_5833_ is true, and stacks with AOE inactive all
        // stop here.
        if (HARVESTING.get() || player.m_7500_() || player.m_5833_() || !active(player, stack)) {
            return;
        }
        Kind kind = kind(stack);
        // The origin block must itself suit the tool, or no area is broken.
        if (!effective(kind, original)) {
            return;
        }

        EtheriumConfigHandler config = EtheriumConfigHandler.instance();
        int volume = switch (kind) {
            case PICKAXE -> config.getPickaxeMiningRadius();
            case SHOVEL -> config.getShovelMiningRadius();
            case AXE -> config.getAxeMiningVolume();
            case SCYTHE -> config.getScytheMiningVolume();
            default -> -1;
        };
        // A configured size below 1 turns the ability off before the boost is added.
        if (volume < 1) {
            return;
        }
        volume += config.getAOEBoost(player);
        boolean cube = kind == Kind.AXE || kind == Kind.SCYTHE;
        // For cubes the depth is the size rounded down to odd: volume 5 gives 5, volume 4 gives
        // 3/2*2+1 = 3. Pickaxe and shovel take their own configured depth.
        int depth = cube ? (volume - 1) / 2 * 2 + 1 : kind == Kind.PICKAXE ? config.getPickaxeMiningDepth() : config.getShovelMiningDepth();

        // extend away from the face that was hit (if remembered for this block), else from the look direction
        Direction face = Direction.m_122366_(player.m_20154_().f_82479_, player.m_20154_().f_82480_, player.m_20154_().f_82481_).m_122424_();
        // The entry is always removed, so a face recorded for another block is discarded rather
        // than reused on a later break.
        BlockHitResult target = TARGETS.remove(player);
        if (target != null && target.m_82425_().equals(origin)) {
            face = target.m_82434_();
        }

        // Volume 3 gives radius 1, so a and b each run from -1 to 1 for a 3 by 3 layer.
        int radius = (volume - 1) / 2;
        HARVESTING.set(true);
        try {
            for (int a = -radius; a <= radius; a++) {
                for (int b = -radius; b <= radius; b++) {
                    for (int i = 0; i < depth; i++) {
                        // Cubes offset y by i - radius, so with depth 2r+1 the box spans y from -r
                        // to r around the origin. Other kinds lay out a square across the hit
                        // face's axis and move it i blocks away from that face.
                        BlockPos pos = cube ? origin.m_7918_(a, i - radius, b) : switch (face.m_122434_()) {
                            case X -> origin.m_7918_(0, a, b).m_5484_(face.m_122424_(), i);
                            case Y -> origin.m_7918_(a, 0, b).m_5484_(face.m_122424_(), i);
                            case Z -> origin.m_7918_(a, b, 0).m_5484_(face.m_122424_(), i);
                        };
                        // The origin is skipped, as are positions failing the m_46805_ check or
                        // the world border check.
                        if (pos.equals(origin) || !player.m_9236_().m_46805_(pos) || !player.m_9236_().m_6857_().m_61937_(pos)) {
                            continue;
                        }
                        BlockState state = player.m_9236_().m_8055_(pos);
                        if (kind(stack) == Kind.NONE) {
                            return; // tool broke from an earlier block in this same volume
                        }
                        // Each block must suit the tool, have a destroy speed that is not
                        // negative, stay outside the f_13070_ tag, and pass both permission checks
                        // before it is broken.
                        if (!effective(kind, state) || state.m_60800_(player.m_9236_(), pos) < 0 || state.m_204336_(BlockTags.f_13070_)
                                || !player.m_9236_().m_7966_(player, pos)
                                || !player.m_36204_(pos, face, stack)
                                // blocks that need the correct tool for drops are only broken when this tool is correct
                                || (state.m_60834_() && !stack.m_41735_(state))) {
                            continue;
                        }
                        // Each block goes through the game-mode handler's m_9280_ while HARVESTING
                        // is true.
                        player.f_8941_.m_9280_(pos);
                    }
                }
            }
        } finally {
            // Resetting in finally keeps the flag from staying true after the early return or an
            // exception.
            HARVESTING.set(false);
        }
    }

    /**
     * Decides whether a block suits a kind, based on block tags and specific blocks. SWORD and
     * NONE never match, so mine does nothing for them.
     */
    private static boolean effective(Kind kind, BlockState state) {
        return switch (kind) {
            case PICKAXE -> state.m_204336_(BlockTags.f_144282_);
            case SHOVEL -> state.m_204336_(BlockTags.f_144283_);
            case AXE -> state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13035_);
            case SCYTHE -> state.m_204336_(BlockTags.f_144281_) || state.m_60713_(Blocks.f_50128_) || state.m_60713_(Blocks.f_50570_)
                    || state.m_204336_(BlockTags.f_13073_) || state.m_204336_(BlockTags.f_13041_) || state.m_204336_(BlockTags.f_13035_)
                    || state.m_204336_(BlockTags.f_278394_) || state.m_204336_(BlockTags.f_144275_)
                    || state.m_60713_(Blocks.f_50130_) || state.m_60713_(Blocks.f_50571_) || state.m_60713_(Blocks.f_50200_);
            default -> false;
        };
    }

    /** Scythe right-click tills a square; shift-right-click toggles AOE. */
    public static InteractionResult useOn(UseOnContext context) {
        Player player = context.m_43723_();
        // A context without a player, or from the off hand, is ignored.
        if (player == null || context.m_43724_() != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        ItemStack stack = context.m_43722_();
        if (kind(stack) == Kind.NONE) {
            return InteractionResult.PASS;
        }
        if (player.m_6047_()) {
            // Sneaking defers to use, which flips the AOE toggle.
            return use(player, context.m_43724_());
        }
        if (kind(stack) != Kind.SCYTHE || !active(player, stack)) {
            return InteractionResult.PASS;
        }
        // till using the hoe item's own use logic, then repeat it on the surrounding square
        InteractionResult result = Items.f_42392_.m_6225_(context);
        if (result.m_19077_() && !context.m_43725_().f_46443_) {
            // The size comes from the scythe mining volume without getAOEBoost, unlike mine;
            // volume 5 gives radius 2 and a 5 by 5 square, and volume 1 or 0 gives radius 0, so
            // only the centre is tilled.
            int radius = (EtheriumConfigHandler.instance().getScytheMiningVolume() - 1) / 2;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (dx == 0 && dz == 0) {
                        continue;
                    }
                    BlockPos pos = context.m_8083_().m_7918_(dx, 0, dz);
                    // Each neighbour needs both permission checks, and the loop skips the rest
                    // once the tool breaks.
                    if (!context.m_43725_().m_7966_(player, pos) || !player.m_36204_(pos, Direction.UP, stack) || kind(stack) == Kind.NONE) {
                        continue;
                    }
                    // The hit point is the original click location shifted by the same offset,
                    // facing up.
                    BlockHitResult hit = new BlockHitResult(context.m_43720_().m_82520_(dx, 0.0, dz), Direction.UP, pos, false);
                    PlayerInteractEvent.RightClickBlock event = ForgeHooks.onRightClickBlock(player, context.m_43724_(), pos, hit);
                    // The Forge right-click event is fired for each neighbour, so other handlers
                    // can cancel or deny tilling there.
                    if (event.isCanceled() || event.getUseBlock() == Event.Result.DENY || event.getUseItem() == Event.Result.DENY) {
                        continue;
                    }
                    Items.f_42392_.m_6225_(new UseOnContext(player, context.m_43724_(), hit));
                }
            }
        }
        return result;
    }
}
