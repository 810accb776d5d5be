/*
 * Checks how modular Tetra items built with this mod's materials look and behave: indestructible
 * stacks and drops, an animated blade tint, alloy textures with marker tints, merged name prefixes
 * and the holosphere material layout. `stack` fills module slots from string triples and `rapier`
 * wraps it for a sword with the rapier blade in one material. `drop` places a floor block and
 * ticks the level with the item resting on it. The tests share the static Minecraft instance, so
 * `awakenedAnimatedTint` sets a client level and clears it again before its wall-clock check.
 */
package selvavo.tetraextras;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.material.HoloMaterialDetailGui;
import se.mickelus.tetra.module.data.MaterialData;

// jobs 39-43
class LooksTest {
    static Minecraft MC = Minecraft.m_91087_();

    /**
     * Reads the varargs in groups of three (slot, module, variant), so a length that is not a
     * multiple of three throws ArrayIndexOutOfBoundsException; `rapier` passes one triple,
     * doubledPrefixesCollapsed two.
     */
    static ItemStack stack(String item, String... m) {
        ItemStack stack = new ItemStack(Host.get(ForgeRegistries.ITEMS, item));
        for (int i = 0; i < m.length; i += 3) IModularItem.putModuleInSlot(stack, m[i], m[i + 1], m[i + 2]);
        return stack;
    }

    static ItemStack rapier(String material) {
        return stack("tetra:modular_sword", "sword/blade", "sword/tetraex_rapier", "rapier/" + material);
    }

    /**
     * Places a floor block at the origin so the item, spawned at y 1 with zero motion, lies on it,
     * then runs `ticks` level ticks, each given a supplier that always returns true.
     */
    static ItemEntity drop(Level level, ItemStack stack, int ticks) {
        level.m_46597_(new BlockPos(0, 0, 0), Blocks.f_50069_.m_49966_());
        ItemEntity drop = new ItemEntity(level, 0.5, 1, 0.5, stack);
        drop.m_20334_(0, 0, 0);
        level.m_7967_(drop);
        for (int i = 0; i < ticks; i++) level.m_8793_(() -> true);
        return drop;
    }

    @Test
    void indestructibleMaterials() {
        ItemStack sword = rapier("awakened_supremium_ingot");
        // The stack starts at 30 damage; the indestructible material must accept the drop to 10
        // but refuse the rise to 40, leaving 10.
        sword.m_41784_().m_128405_("Damage", 30);
        sword.m_41721_(10); // repair only
        sword.m_41721_(40);
        assertEquals(10, sword.m_41773_());
        // also an atm_ allthemodium material, and another add-on's allthemodium (test data), whose native sword is unbreakable
        for (var s : List.of(sword, rapier("atm_vibranium"), rapier("allthemodium"))) assertEquals("Indestructible", s.m_41651_(null, TooltipFlag.NORMAL).get(1).getString());
        Level level = new Level(Level.f_46428_, false);
        var fire = level.m_269111_().onFire();
        var blast = level.m_269111_().explosion(null, null);
        // The fireproof etherium drop must report true, then refuse fire damage but accept blast
        // damage, so fire resistance alone does not make an item indestructible.
        ItemEntity plain = drop(level, rapier("etherium_ingot"), 0); // fireproof, not indestructible
        assertEquals(List.of(true, false, true), List.of(plain.m_5825_(), plain.m_6469_(fire, 1), plain.m_6469_(blast, 1)));
        // 6000 ticks is five minutes at 20 ticks a second, after which only this drop may remain
        // in the level's entity list.
        ItemEntity drop = drop(level, sword, 6000); // plain one despawns
        assertEquals(List.of(drop), level.entities);
        // Moving it to y -90, far below the floor, checks that the next tick puts it back on top
        // of the block at 1 + 0.2.
        drop.m_6034_(0.5, -90, 0.5);
        level.m_8793_(() -> true); // back where it lay, 0.2 up
        assertEquals(1.2, drop.m_20186_(), 1e-9);
        // The || stops early, so the blast call runs only when fire was refused; either accepted
        // hit fails the test.
        assertFalse(drop.m_6469_(fire, 9) || drop.m_6469_(blast, 9));
        // The count is read from the shared client first, so particles left by earlier tests do
        // not change the expected difference of one.
        int before = MC.f_91061_.particles.size();
        drop(new ClientLevel(Level.f_46428_), sword, 12); // one per 12 ticks
        assertEquals(before + 1, MC.f_91061_.particles.size());
    }

    @Test
    void awakenedAnimatedTint() {
        // Ten ticks on a level set as MC's current level give the tint clock its tick 10; the
        // level is cleared before the asserts so the second render has to use the wall clock.
        MC.f_91073_ = new ClientLevel(Level.f_46428_);
        for (int i = 0; i < 10; i++) MC.f_91073_.m_8793_(() -> true);
        var blade = blade(); // white, sentinel index, 0xFF4A00 at tick 10
        MC.f_91073_ = null;
        assertEquals(List.of(751010, -1, 0x4A / 255f), List.of(blade.quad().m_111305_(), blade.quad().m_111303_()[3], blade.green()));
        // nanoTime / 5e7 counts 50 ms steps, one tick each, and % 40 gives a 40-tick cycle; the
        // expected green is 0x94 times a triangle wave, 1 at t = 20 and 0 at 0 or 40, so t = 10
        // gives 148 x 0.5 = 74 = 0x4A, the tick-10 value above, within 2.
        double t = System.nanoTime() / 5e7 % 40; // no world: the wall clock, 20 ticks a second
        assertEquals(0x94 * (1 - Math.abs(t - 20) / 20), blade().green() * 255, 2);
    }

    /**
     * Draws the awakened supremium rapier in the GUI display context into a recording buffer
     * source and returns its first draw; the result depends on whether MC currently has a level.
     */
    static MultiBufferSource.Recorder.Drawn blade() {
        var buffers = new MultiBufferSource.Recorder();
        MC.m_91291_().m_269128_(rapier("awakened_supremium_ingot"), ItemDisplayContext.GUI, 0, 0, new PoseStack(), buffers, null, 0);
        return buffers.drawn.get(0);
    }

    // iron's alloy art is a test resource, gold's is missing; witherite is in the table
    @Test
    void alloyTexturesAndMarkerTints() {
        // Each entry is the first quad's sprite path and its fourth vertex int in hex: iron's
        // alloy finds its own texture and stays white, while gold and the witherite material fall
        // back to missingno with different tints.
        assertEquals(List.of("item/alloy/iron/tetraex/item/module/sword/rapier ffffffff", "missingno ff11c2f5", "missingno ff5e4a4f"),
                List.of("netherite_iron", "netherite_gold", "cwitherite_ingot").stream().map(m -> MC.m_91291_().m_174264_(rapier(m), null, null, 0).m_213637_(null, null, null).get(0))
                        .map(q -> q.m_173410_().m_245424_().m_246162_().m_135815_() + " " + Integer.toHexString(q.m_111303_()[3])).toList());
    }

    @Test
    void doubledPrefixesCollapsed() {
        // Two iron hammer heads must give one "Iron Hammer", not a repeated material prefix.
        assertEquals("Iron Hammer", stack("tetra:modular_double", "double/head_left", "double/basic_hammer_left", "basic_hammer/iron",
                "double/head_right", "double/basic_hammer_right", "basic_hammer/iron").m_41786_().getString());
    }

    @Test
    void holosphereMaterialDetails() {
        // Six effects are given, the tetraex_ one first, and five label positions are expected at
        // width 320: four rows 32 apart from y 8 at x 145, then a second column starting at x 250,
        // y 8.
        HoloMaterialDetailGui gui = new HoloMaterialDetailGui(0, 0, 320);
        gui.update(MaterialData.parse(new ResourceLocation("x"), JsonParser.parseString("{effects:{tetraex_a:1,a:1,b:1,c:1,d:1,e:1}}").getAsJsonObject()), null);
        assertEquals(List.of("145,8", "145,40", "145,72", "145,104", "250,8"), gui.getChildren().get(0).getChildren().stream().map(l -> l.getX() + "," + l.getY()).toList());
    }
}
