/*
 * Drives the melee weapons and the rangs, which fly from the player and may come back, through a
 * ServerLevel: creative tab contents, held-weapon poses, throwing, flight with save and reload,
 * hits, mining, item pickup, legacy upgrades, repair and client rendering. The helpers take
 * modular creative entries from the loaded host, pick the first one with a given RangTools kind,
 * spawn a ServerPlayer holding a stack and tick the level. `fly` ticks until no ReturningRang
 * remains or 300 ticks have passed. Each test gets a new ServerLevel from the instance field, so
 * positions in `level.entities` count only the entities that test adds.
 */
package selvavo.tetraextras;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.*;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.blocks.workbench.gui.GuiModuleGlyph;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HolosphereEntryStore;
import se.mickelus.tetra.module.*;

/** Jobs 6-17: melee weapons and rangs. */
class RangTest {
    final ServerLevel level = new ServerLevel(Level.f_46428_);

    /**
     * Only modular stacks are kept; job06 and job08 depend on the order of the creative list.
     */
    static Stream<ItemStack> entries() { return Host.load().creativeEntries.stream().filter(s -> s.m_41720_() instanceof IModularItem); }
    /**
     * orElseThrow gives NoSuchElementException when no creative entry has the kind.
     */
    static ItemStack rang(String kind) { return entries().filter(s -> RangTools.kind(s).equals(kind)).findFirst().orElseThrow().m_41777_(); }
    /**
     * Joins each module's variant key with "+", e.g. "rapier/oak+basic_hilt/stick".
     */
    static String parts(ItemStack s) { return ((IModularItem) s.m_41720_()).getAllModules(s).stream().map(m -> m.getVariantData(s).key).collect(Collectors.joining("+")); }
    static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }
    /**
     * The player joins the level's entity list before it is given the stack, so when it is the
     * first entity a test adds it sits at index 0.
     */
    ServerPlayer player(ItemStack held) {
        var p = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "p"));
        level.m_7967_(p);
        p.m_21008_(MAIN_HAND, held);
        return p;
    }
    /**
     * Returns the first ReturningRang in the level or null; the tests rely on at most one being in
     * flight at a time.
     */
    ReturningRang flying() { return (ReturningRang) level.entities.stream().filter(e -> e instanceof ReturningRang).findFirst().orElse(null); }
    void tick(int n) { for (int i = 0; i < n; i++) level.m_8793_(() -> true); }
    /**
     * Stops once no rang is left in the level, or after 300 ticks, so a rang that never ends its
     * flight cannot hang the test.
     */
    void fly() { for (int t = 0; flying() != null && t < 300; t++) tick(1); }
    /**
     * Uses the main-hand stack and returns the result part of the holder, which the tests compare
     * with CONSUME and FAIL.
     */
    static Object use(ServerPlayer p) { return p.m_21205_().m_41682_(p.m_9236_(), p, MAIN_HAND).m_19089_(); }

    @Test
    void job06MeleeCreativeEntries() {
        // There are twelve kinds: the first five (rapier to executioner_blade) are a blade with a
        // hilt, the rest a handle with a head, and indices 10 and 11 (twinblade, hook_axe) get a
        // second head, e.g. i = 10 gives "basic_handle/stick+twinblade/oak+twinblade/oak".
        var k = "rapier sabre falchion hooked_blade executioner_blade morning_star glaive halberd quarterstaff mace twinblade hook_axe".split(" ");
        assertEquals(IntStream.range(0, 12).mapToObj(i -> i < 5 ? k[i] + "/oak+basic_hilt/stick" : "basic_handle/stick+" + k[i] + "/oak" + (i < 10 ? "" : "+" + k[i] + "/oak")).toList(),
                entries().filter(s -> RangTools.kind(s).isEmpty()).map(RangTest::parts).toList());
    }

    @Test
    void job07HeldMeleeDrawnFlipped() {
        var renderer = Minecraft.m_91087_().m_91291_();
        var rapier = entries().filter(s -> parts(s).startsWith("rapier/")).findFirst().orElseThrow();
        var hand = ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;
        var transform = new ItemTransform(new Vector3f(0, -90, 25), new Vector3f(), new Vector3f(1));
        // Copies the rapier's quads into a model with the same transform for the hand and the GUI,
        // so any difference in pose comes from how the renderer treats the stack, not from the
        // model.
        var model = new SimpleBakedModel(((SimpleBakedModel) renderer.m_174264_(rapier, null, null, 0)).quads(), null,
                new ItemTransforms(Map.of(hand, transform, ItemDisplayContext.GUI, transform)));
        // The order is hand with plain sword, hand with rapier, GUI with plain sword, GUI with
        // rapier, which the indices below use.
        var poses = Stream.of(hand, ItemDisplayContext.GUI).flatMap(c -> Stream.of(new ItemStack(item("tetra:modular_sword")), rapier).map(s -> {
            var buffers = new MultiBufferSource.Recorder();
            renderer.m_115143_(s, c, false, new PoseStack(), buffers, 15, 0, model);
            return buffers.drawn.get(0).pose();
        })).toList();
        // FLIP is false here, yet the poses in the hand still differ for the rapier.
        assertFalse(WeaponFacing.FLIP.get());
        // flipped about the grip, (-0.25, -0.25, 0) of the transform, in the hand only
        assertNotEquals(poses.get(0), poses.get(1));
        // The grip point maps to the same place under both poses in the hand, within 1e-5, so the
        // flip turns about the grip.
        assertEquals(0, poses.get(0).transformPosition(0.25f, 0.25f, 0.5f, new Vector3f()).distance(poses.get(1).transformPosition(0.25f, 0.25f, 0.5f, new Vector3f())), 1e-5);
        assertEquals(poses.get(2), poses.get(3));
    }

    @Test
    void job08RangCreativeEntriesAndHoloPreview() {
        // Non-empty kinds must appear in exactly the order of RangStacks.KINDS, each once.
        assertEquals(RangStacks.KINDS, entries().map(RangTools::kind).filter(k -> !k.isEmpty()).toList());
        // The holosphere entry's default stack is two oak pickarang heads with a string binding.
        assertEquals("pickarang/oak+pickarang/oak+rang_binding/string", parts(HolosphereEntryStore.instance.getEntries().get("tetraex_pickarang").getDefaultStack()));
    }

    @Test
    void job09And10ThrowFlyReturnAndSave() {
        var p = player(rang("boomerang"));
        assertEquals(CONSUME, use(p));
        // Once thrown, the stack the flying rang carries must hold the tetraex_rang_ready tag.
        assertTrue(p.m_21205_().m_41619_() && flying().m_7846_().m_41783_().m_128441_("tetraex_rang_ready"));
        tick(20);
        var saved = flying();
        // After 20 ticks the rang must be more than 10 blocks out along x.
        assertTrue(saved.m_20185_() > 10);
        // Copies the rang through NBT into a new entity of the same type and removes the original.
        // 20 ticks before the save plus 23 after make 43, one past the 42 outbound ticks, so it
        // turns back only if the saved state kept its tick count.
        var loaded = saved.m_6095_().m_20615_(level);
        loaded.m_20258_(saved.m_20240_(new CompoundTag()));
        saved.m_146870_();
        level.m_7967_(loaded);
        // turns back after its 42 outbound ticks
        tick(23);
        assertTrue(flying().isReturning());
        fly();
        // back in hand, cooling down in this dimension only
        assertEquals(FAIL, use(p));
        var nether = new ServerPlayer(new ServerLevel(Level.f_46429_), new GameProfile(UUID.randomUUID(), "n"));
        nether.m_21008_(MAIN_HAND, p.m_21205_());
        assertEquals(CONSUME, use(nether));
        // a non-returning kind drops
        p.m_21008_(MAIN_HAND, rang("hunting"));
        use(p);
        fly();
        // so does one whose owner is gone
        var q = player(rang("cross"));
        use(q);
        q.m_146870_();
        fly();
        // skip(1) passes over p; what follows must be the hunting and cross rangs as dropped items
        // in that order, so the cross rang dropped once its owner was removed.
        assertEquals(List.of("hunting", "cross"), level.entities.stream().skip(1).map(e -> RangTools.kind(((ItemEntity) e).m_32055_())).toList());
    }

    @Test
    void job11HitsLivingEntity() {
        var stack = rang("hammer");
        stack.m_41784_().m_128359_("tetraex_quality", "keen");
        stack.m_41663_(Enchantments.f_44981_, 1);
        var p = player(stack);
        var victim = player(ItemStack.f_41583_);
        // The victim stands 2.5 blocks out along z, in the rang's path.
        victim.m_6034_(0.5, 0, 2.5);
        use(p);
        fly();
        // (1 + 1) x hammer 1.2 x keen 1.1, and 1 from burning
        assertEquals(20 - 2 * 1.2f * 1.1f - 1, victim.m_21223_(), 1e-4);
        // The victim must be burning and pushed toward +z, away from the thrower.
        assertTrue(victim.m_6060_() && victim.m_20184_().f_82481_ > 0);
        // One throw and hit must leave the held stack at damage 1.
        assertEquals(1, p.m_21205_().m_41773_());
    }

    @Test
    void job12PickarangMines() {
        var p = player(rang("pickarang"));
        var pos = new BlockPos(0, 1, 2);
        level.m_46597_(pos, Blocks.f_50069_.m_49966_());
        int n = 0;
        while (!level.m_8055_(pos).m_60795_() && n < 20) if (use(p) == CONSUME) { n++; fly(); } else tick(1);
        // The block breaks on the sixth throw, five messages are sent to the player over those
        // throws, and the stone ends up in inventory slot 1.
        assertEquals(6, n);
        assertEquals(5, p.messages.size());
        assertTrue(p.m_150109_().m_8020_(1).m_150930_(item("stone")));
    }

    @Test
    void job13HookedPicksUpDrops() {
        var p = player(rang("hooked"));
        // Slot 1 holds 62 diamonds and slots 2 to 35 hold 64 stone, so only 2 of the 3 diamonds
        // fit: 62 + 2 = 64, and one is left over.
        for (int i = 1; i < 36; i++) p.m_150109_().m_6836_(i, new ItemStack(item(i > 1 ? "stone" : "diamond"), i > 1 ? 64 : 62));
        level.m_46597_(new BlockPos(0, 0, 3), Blocks.f_50069_.m_49966_()); // the drop lies on a floor
        var drop = new ItemEntity(level, 0.5, 1, 3, new ItemStack(item("diamond"), 3));
        drop.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
        level.m_7967_(drop);
        use(p);
        fly();
        // two fit, the third drops at the player
        assertEquals(64, p.m_150109_().m_8020_(1).m_41613_());
        // The second entity in the level holds the one diamond that did not fit.
        assertEquals(1, ((ItemEntity) level.entities.get(1)).m_32055_().m_41613_());
        assertEquals("hooked", RangTools.kind(p.m_21205_()));
    }

    @Test
    void job14AimSideAndCrosshair() {
        var mc = Minecraft.m_91087_();
        var client = new ClientLevel(Level.f_46428_);
        // The player is set on the shared client and cleared after the HUD is drawn, so later
        // tests do not see it.
        var p = mc.f_91074_ = new LocalPlayer(client, new GameProfile(UUID.randomUUID(), "c"));
        client.m_7967_(p);
        p.m_21008_(MAIN_HAND, rang("cross"));
        client.m_8793_(() -> true);
        // Yaw is changed between two client ticks, so the side is picked from that turn.
        p.m_146922_(20);
        client.m_8793_(() -> true);
        var gui = new GuiGraphics();
        mc.f_91065_.m_280421_(gui, 0);
        mc.f_91074_ = null;
        // turning right picks side -1: the right arrow lights
        assertEquals(Collections.nCopies(7, true), gui.fills.stream().filter(f -> f.color() == 0xffffd36a).map(f -> f.x1() > mc.m_91268_().m_85445_() / 2).toList());
    }

    @Test
    void job15LegacyStacksUpgraded() {
        var p = player(ItemStack.f_41583_);
        // The legacy form is a modular_single with one boomerang head and its binding kept in the
        // single/binding_material tag; one tick with it in inventory slot 5 must turn it into two
        // heads and a rang binding of the same material.
        var old = new ItemStack(item("tetra:modular_single"));
        IModularItem.putModuleInSlot(old, "single/head", "single/boomerang", "boomerang/iron");
        old.m_41783_().m_128359_("single/binding_material", "single_binding/ender_rod");
        p.m_150109_().m_6836_(5, old);
        tick(1);
        assertEquals("boomerang/iron+boomerang/iron+rang_binding/ender_rod", parts(p.m_150109_().m_8020_(5)));
    }

    @Test
    void job16RangRepairSchematic() { // an old pickarang-archetype rang, not yet upgraded
        // A dynamic_handheld stack with the tetraex_pickarang archetype and two heads is the old
        // form; the boomerang repair schematic must still apply to it.
        var stack = new ItemStack(Host.get(ForgeRegistries.ITEMS, "tetra:dynamic_handheld"));
        stack.m_41784_().m_128359_("archetype", "tetraex_pickarang");
        for (var side : List.of("left", "right")) IModularItem.putModuleInSlot(stack, "tetraex_pickarang/head_" + side, "tetraex_pickarang/head_" + side, "pickarang/oak");
        var repair = SchematicRegistry.instance.getSchematic("repair/tetraex_boomerang");
        assertTrue(repair.isRelevant(stack));
        // Damaged to 50, then repaired on an iron workbench with oak planks in slot 1; one craft
        // must bring the damage back to 0.
        stack.m_41721_(50);
        var pos = new BlockPos(0, 0, 0);
        level.m_46597_(pos, Host.get(ForgeRegistries.BLOCKS, "tetraex:iron_workbench").m_49966_());
        var tile = (WorkbenchTile) level.m_7702_(pos);
        var slots = tile.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
        slots.insertItem(0, stack, false);
        slots.insertItem(1, new ItemStack(item("oak_planks")), false);
        tile.setCurrentSchematic(repair, repair.getSlot(stack));
        tile.craft(player(ItemStack.f_41583_));
        assertEquals(0, tile.getTargetItemStack().m_41773_());
    }

    @Test
    void job17ClientRendererGlyphAndBindingName() {
        use(player(rang("cross")));
        var buffers = new MultiBufferSource.Recorder();
        Minecraft.m_91087_().m_91290_().m_114382_(flying()).m_7392_(flying(), 0, 0.5f, new PoseStack(), buffers, 15);
        // The pose must be a turn of 1.309 rad (75 degrees) about X, then 0.3142 rad (18 degrees)
        // about Z, then a half-block shift that centres the model.
        assertTrue(new Matrix4f().rotateX(1.309f).rotateZ(0.3142f).translate(-0.5f, -0.5f, -0.5f).equals(buffers.drawn.get(0).pose(), 1e-4f));
        var gui = new GuiGraphics();
        var cross = rang("cross"); // the workbench's glyph of its head: 17 x 17, scaled to 0.625 about its centre
        new GuiModuleGlyph(0, 0, 16, 16, ((IModularItem) cross.m_41720_()).getMajorModules(cross)[0].getVariantData(cross).glyph).draw(gui, 0, 0, 99, 99, 0, 0, 1);
        // The glyph's centre is 8.5, so scaling by 0.625 about it moves the origin by 8.5 x (1 -
        // 0.625) = 3.1875 on each axis.
        assertEquals(new Vector3f(3.1875f, 3.1875f, 0), gui.blits.get(0).pose().transformPosition(new Vector3f()));
        // The rang binding variant is named "Binding".
        assertEquals("Binding", ItemModule.getVariantName("rang_binding/ender_rod"));
    }
}
