/*
 * Puts relic and Cataclysm-material modules on modular items through one static server level, L,
 * that all tests share. The helpers write module NBT by hand, spawn players at chosen z positions,
 * run level ticks and measure damage as health lost. The tests cover relic use, cooldown, armour,
 * blocking, thrusts and slows; on-hit effects for each material on melee, thrown and arrow paths;
 * ignitium drops; tooltip lines; and the recoloured relic texture and its release. Entities added
 * by earlier calls stay in L.
 */
package selvavo.tetraextras;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static net.minecraftforge.registries.ForgeRegistries.ITEMS;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;
import com.github.L_Ender.cataclysm.init.ModItems;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

/** Jobs 27-31. */
class CataclysmTest {
    static final ServerLevel L = new ServerLevel(ServerLevel.f_46428_);

    /**
     * Writes the module straight into the stack's tag: the slot key holds the module name, and
     * <module>_material holds the variant. Every stack gets the tetraex_boomerang archetype
     * whatever item it is.
     */
    static ItemStack stack(String item, String slot, String module, String variant) {
        var s = new ItemStack(Host.get(ITEMS, "tetra:" + item));
        var tag = s.m_41784_();
        tag.m_128359_(slot, module);
        tag.m_128359_(module + "_material", variant);
        tag.m_128359_("archetype", "tetraex_boomerang");
        return s;
    }
    /**
     * A modular_single whose head is the relic module; v is "<relic>/<material>", such as
     * "soul_render/iron".
     */
    static ItemStack relic(String v) { return stack("modular_single", "single/head", "single/tetraex_relic", v); }
    /**
     * Adds a player to L at (0.5, 0, z), holding the given stack in the main hand.
     */
    static ServerPlayer player(double z, ItemStack held) {
        var p = new ServerPlayer(L, new com.mojang.authlib.GameProfile(UUID.randomUUID(), ""));
        p.m_6034_(0.5, 0, z);
        L.m_7967_(p);
        return hold(p, held);
    }
    /**
     * Calls m_5810_ before setting the hand and returns p, so a call can chain straight into use
     * or an attack.
     */
    static ServerPlayer hold(ServerPlayer p, ItemStack held) { p.m_5810_(); p.m_21008_(MAIN_HAND, held); return p; }
    static void tick(int n) { for (int i = 0; i < n; i++) L.m_8793_(() -> true); }
    /**
     * Uses the main-hand stack and turns the m_19089_ part of the result into a string such as
     * "CONSUME" or "FAIL", so it can sit in a mixed List for comparison.
     */
    static String use(ServerPlayer p) { return p.m_21205_().m_41682_(L, p, MAIN_HAND).m_19089_() + ""; }
    /**
     * Sets the target to 20 health, runs r, and returns the health lost; for example, 11 health
     * left after r gives 9.
     */
    static float hurt(ServerPlayer t, Runnable r) { t.m_21153_(20); r.run(); return 20 - t.m_21223_(); }

    @Test
    void relicNativeBehaviour() {
        var soul = relic("soul_render/iron");
        var p = player(0, soul);
        var t = player(6.5, ItemStack.f_41583_);
        tick(1); // a soul per inventory tick; a full use strikes 6 + souls / 10, then cools down
        // The second use comes right after the 30 ticks and must give "FAIL", because the first
        // full use put the native item on cooldown.
        assertEquals(List.of(1, "CONSUME", UseAnim.SPEAR, 30, 9f, "FAIL"),
                List.of(soul.m_41783_().m_128451_("Souls"), use(p), soul.m_41780_(), soul.m_41779_(), hurt(t, () -> tick(30)), use(p)));
        // The target moves in to z 3 for the gauntlet, spear, forge and claws checks below.
        t.m_6034_(0.5, 0, 3);
        assertEquals(2, hurt(t, () -> { use(hold(p, relic("gauntlet_of_maelstrom/iron"))); tick(5); })); // use ticks
        var g = relic("gauntlet_of_bulwark/iron");
        var h = (ItemModularHandheld) g.m_41720_();
        use(hold(p, g)); // its armour, not its damage; it blocks, with the shield action
        // h is the item, not the stack, and it is reused below for the bardiche's canDisableShield
        // call.
        assertEquals(List.of(4.0, 1.0, true, true), List.of(p.m_21133_(f_22284_), p.m_21133_(f_22281_), h.isBlocking(g, p), h.canPerformAction(g, ModItems.SHIELD_BLOCK)));
        // a charged left click's thrust, then an uncharged one without it
        assertEquals(List.of(9f, 1f), List.of(hurt(t, () -> hold(p, relic("ancient_spear/iron")).m_5706_(t)), hurt(t, () -> p.m_5706_(t))));
        // the bardiche disables shields; a forge slams around a block; the claws' hit slows
        assertEquals(List.of(true, 6f), List.of(h.canDisableShield(relic("coral_bardiche/iron"), g, t, p), hurt(t, () -> hold(p, relic("infernal_forge/iron"))
                .m_21205_().m_41661_(new UseOnContext(p, MAIN_HAND, new BlockHitResult(Vec3.f_82478_, Direction.UP, new BlockPos(0, 0, 3), false))))));
        // The claws' attack has to leave the f_19597_ effect on the target; the same effect is
        // recorded as "c" in materialsOnHit.
        hold(p, relic("tidal_claws/iron")).m_5706_(t);
        assertNotNull(t.m_21124_(f_19597_));
    }

    @Test
    void materialsOnHit() { // melee, thrown rang, arrow; curse: a 2% roll of the attacker's random, seeded to hit (slowness)
        // There are nine runs: three materials, each on a relic melee weapon (i 0), a boomerang (i
        // 1) and a relic bow (i 2). Each run records w, c or f for effects found on the target,
        // and a when the arrow in slot 5 was used.
        var got = new ArrayList<String>();
        double z = 30;
        for (var m : "cwitherite cursium ignitium".split(" ")) for (int i = 0; i < 3; i++) {
            // z += 9 gives every run a fresh spot, from 39 up to 111, with its target 2 blocks
            // further along.
            var p = player(z += 9, i == 0 ? relic("astrape/" + m + "_ingot") : i == 1 ? stack("dynamic_handheld", "tetraex_boomerang/head_left",
                    "tetraex_boomerang/head_left", "boomerang/" + m + "_ingot") : stack("modular_bow", "bow/stave", "bow/tetraex_relic", "cursed_bow/" + m + "_ingot"));
            var t = player(z + 2, ItemStack.f_41583_);
            p.m_150109_().m_6836_(5, new ItemStack(Host.get(ITEMS, "arrow"))); // the native bow's ammo, used up
            p.m_217043_().m_188584_(2483277);
            if (i == 0) p.m_5706_(t);
            else { use(p); tick(20); p.m_21253_(); tick(5); }
            got.add((t.m_21124_(f_19615_) != null ? "w" : "") + (t.m_21124_(f_19597_) != null ? "c" : "") + (t.m_6060_() ? "f" : "") + (p.m_150109_().m_8020_(5).m_41619_() ? "a" : ""));
        }
        // Only the bow runs use the arrow. The cursium bow run reads just "a": under this seed its
        // shot leaves no slowness, while the melee and boomerang hits do.
        assertEquals("[w, w, wa, c, c, a, f, f, fa]", got + "");
    }

    @Test
    void ignitiumSmelting() {
        var at = new BlockPos(9, 0, 0);
        L.m_46597_(at, Blocks.f_50652_.m_49966_());
        // An ignitium pickarang breaks the block at (9, 0, 0) through the player's f_8941_. The
        // test passes if any item entity in L carries the item of Blocks.f_50069_.
        player(0, stack("dynamic_handheld", "tetraex_boomerang/head_left", "tetraex_pickarang/head_left", "pickarang/ignitium_ingot")).f_8941_.m_9280_(at);
        assertTrue(L.entities.stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == Blocks.f_50069_.m_5456_()));
    }

    @Test
    void tooltipLines() { // no smelting line without a mining head
        // skip(1) drops the item's name line, leaving only the material and relic lines.
        assertEquals("[Ignitium: sets targets on fire, Relic: Khopesh]", stack("modular_sword", "sword/blade", "sword/tetraex_relic", "khopesh/ignitium_ingot")
                .m_41651_(null, TooltipFlag.NORMAL).stream().skip(1).map(c -> c.getString()).toList() + "");
    }

    @Test
    void relicVisuals() {
        var mc = Minecraft.m_91087_();
        var out = new net.minecraft.client.renderer.MultiBufferSource.Recorder();
        // Draws the ignitium soul render in the GUI context into a Recorder, which keeps every
        // draw's render type in order.
        mc.m_91291_().m_269128_(relic("soul_render/ignitium_ingot"), ItemDisplayContext.GUI, 0, 0, new com.mojang.blaze3d.vertex.PoseStack(), out, null, 0);
        var id = out.drawn.get(0).type().texture;
        // grey placeholder recoloured to ignitium; the glow has no art: its source stays
        assertEquals(List.of(0xFF12ACF5, "cataclysm"), List.of(((DynamicTexture) mc.m_91097_().textures.get(id)).m_117991_().m_84985_(3, 3), out.drawn.get(1).type().texture.m_135827_()));
        // After m_91391_ the generated relic textures must be gone: RelicVisuals counts zero and
        // the texture manager no longer holds id.
        mc.m_91391_();
        assertEquals(List.of(0, false), List.of(RelicVisuals.textureCount(), mc.m_91097_().textures.containsKey(id)));
    }
}
