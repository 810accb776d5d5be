/*
 * Checks how modular Tetra tools behave with Etherium, enderium and netherite-alloy materials:
 * area mining, the mode toggle, the dash, tilling, ender shift chances, a set bonus, crop, ore and
 * mob drop bonuses, and tooltip keys. The first hold call in each test creates the level and
 * player. set and fill then lay out blocks, and dig sends every player action at AT. Results are
 * read back from block states, the entity list, the level's game events and attributes.
 */
package selvavo.tetraextras;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.aizistral.enigmaticlegacy.config.EtheriumConfigHandler;
import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket.Action;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.items.modular.IModularItem;

/** Jobs 32-38. */
class CompatTest {
    static final BlockPos AT = new BlockPos(0, 1, 3);
    ServerPlayer p;
    Level level;

    // holds a tool with a basic blade, pickaxe, axe or hoe head
    ItemStack hold(String kind, String material) {
        // A blade goes in the sword's blade slot. Every other kind becomes a double-headed tool
        // with only its left head set; for example, "pickaxe" puts double/basic_pickaxe_left with
        // variant basic_pickaxe/<material>.
        boolean blade = kind.equals("blade");
        var s = new ItemStack(Host.get(ForgeRegistries.ITEMS, "tetra:modular_" + (blade ? "sword" : "double")));
        IModularItem.putModuleInSlot(s, blade ? "sword/blade" : "double/head_left",
                blade ? "sword/basic_blade" : "double/basic_" + kind + "_left", "basic_" + kind + "/" + material);
        // The level and player are made on the first hold only, and later holds reuse them. JUnit
        // creates a new instance for every test, so no state carries over between tests.
        if (p == null) level = (p = player(new ServerLevel(Level.f_46428_))).m_9236_();
        p.m_21008_(MAIN_HAND, s);
        return s;
    }

    static ServerPlayer player(ServerLevel l) { return new ServerPlayer(l, new GameProfile(UUID.randomUUID(), "")); }

    void set(BlockPos pos, Block b) { level.m_46597_(pos, b.m_49966_()); }

    // fills a 3x3 square (y 0) or cube (y 1); counts a block
    int fill(BlockPos pos, int y, Block fill, Block count) {
        int n = 0;
        // With y 0, i runs from 0 to 8 over a flat square. With y 1, i runs from 0 to 26 over a
        // cube from pos.y-1 to pos.y+1. Offsets are x = i%3-1, z = i/3%3-1 and y = y*(i/9-1); i 13
        // gives (0, 0, 0), the centre. A null fill only counts blocks.
        for (int i = 0; i < 9 + 18 * y; i++) {
            var at = pos.m_7918_(i % 3 - 1, y * (i / 9 - 1), i / 3 % 3 - 1);
            if (fill != null) set(at, fill);
            n += level.m_8055_(at).m_60713_(count) ? 1 : 0;
        }
        return n;
    }

    void dig() { // left-click the top face, dig
        for (var a : Action.values()) p.f_8941_.m_214168_(AT, a, Direction.UP, 320, 0);
    }

    // damage dealt / attack damage
    double hit() {
        // Each call makes a new target, so it always starts at full health. The result is damage
        // over the attack attribute: 1.0 is plain damage and 1.1 a 10% bonus.
        var t = player(p.m_284548_());
        p.m_5706_(t);
        return (20 - t.m_21223_()) / p.m_21133_(Attributes.f_22281_);
    }

    List<String> drops(String kind, String block, String... materials) {
        // Each material digs a freshly placed block at AT. The returned list reads every entity in
        // the level, so the drops of all materials appear in spawn order.
        for (var m : materials) {
            hold(kind, m);
            set(AT, Host.get(ForgeRegistries.BLOCKS, block));
            dig();
        }
        return level.entities.stream().map(e -> ((ItemEntity) e).m_32055_() + "").toList();
    }

    void use() { p.m_21205_().m_41682_(level, p, MAIN_HAND); }

    static List<String> tooltip(ItemStack s) {
        // Skips the name line and reads each line's translation key. The cast needs every later
        // line to be a MutableComponent.
        return s.m_41651_(null, TooltipFlag.NORMAL).stream().skip(1).map(c -> ((MutableComponent) c).key).toList();
    }

    @Test
    void etheriumAreaMining() {
        hold("pickaxe", "etherium_ingot");
        // Sets the value on the shared config instance, so it stays in effect for the rest of the
        // JVM.
        EtheriumConfigHandler.instance().pickaxeDepth = 2;
        fill(AT, 1, f_50069_, null);
        dig(); // top face hit while facing south: a flat square, two deep
        // Of the 27 stone blocks, 18 break: the layers at AT and below are cleared. The top layer
        // keeps all 9, which is the 9 counted in both the cube and the square one above AT.
        assertEquals(List.of(9, 9), List.of(fill(AT, 1, null, f_50069_), fill(AT.m_7918_(0, 1, 0), 0, null, f_50069_)));
        hold("axe", "etherium_ingot");
        var log = Host.get(ForgeRegistries.BLOCKS, "oak_log");
        fill(AT, 1, log, null);
        dig();
        // The axe clears all 27 logs at the configured volume.
        assertEquals(0, fill(AT, 1, null, log));
        EtheriumConfigHandler.instance().axeVolume = 4; // even: the same 3x3x3 cube, centred
        fill(AT, 1, log, null);
        fill(AT.m_7918_(0, 2, 0), 0, log, null);
        dig();
        // At volume 4 the cube still clears, but the extra square two above AT keeps its 9 logs,
        // so the area grows no larger.
        assertEquals(List.of(0, 9), List.of(fill(AT, 1, null, log), fill(AT.m_7918_(0, 2, 0), 0, null, log)));
        EtheriumConfigHandler.instance().axeVolume = 3;
    }

    @Test
    void etheriumToggleDashAndTilling() {
        hold("pickaxe", "etherium_ingot");
        p.m_20260_(true);
        use(); // toggles off
        p.m_20260_(false);
        fill(AT, 1, f_50069_, null);
        dig();
        // With the mode turned off, only AT breaks and 26 of the 27 blocks remain.
        assertEquals(26, fill(AT, 1, null, f_50069_));
        hold("blade", "etherium_ingot");
        use(); // dash
        assertEquals(-1, p.m_20184_().f_82481_);
        p.m_20256_(Vec3.f_82478_);
        use(); // refused while the native sword cools down
        // assertSame rather than assertEquals: the refused use must not set any new motion vector
        // at all.
        assertSame(Vec3.f_82478_, p.m_20184_());
        assertTrue(p.m_36335_().m_41519_(Host.get(ForgeRegistries.ITEMS, "enigmaticlegacy:etherium_sword")));
        var grass = AT.m_7918_(0, 3, 0);
        fill(grass, 0, f_50440_, null);
        hold("hoe", "etherium_ingot").m_41661_(new UseOnContext(p, MAIN_HAND, new BlockHitResult(Vec3.m_82512_(grass), Direction.UP, grass, false)));
        // The 3x3 grass square around the used block all turns into f_50093_.
        assertEquals(9, fill(grass, 0, null, f_50093_));
    }

    @Test
    void etheriumTooltips() {
        assertEquals(List.of("tetraex.ability.etherium.pickaxe", "tetraex.ability.etherium.controls"), tooltip(hold("pickaxe", "etherium_ingot")));
    }

    // hits, then digs, till the 5% ender shift moves the player
    @Test
    void enderShift() {
        hold("blade", "enderium_ingot");
        // Lays a 17x17 floor at y -1, spanning x and z from -8 to 8 around the origin.
        for (int i = 0; i < 289; i++) set(new BlockPos(i % 17 - 8, -1, i / 17 - 8), f_50069_);
        // Hits until the first game event appears, with at most 1000 tries; exactly one must be
        // logged.
        for (int i = 0; i < 1000 && level.gameEvents.isEmpty(); i++) hit();
        assertEquals(1, level.gameEvents.size());
        hold("pickaxe", "enderium_ingot");
        // The loop's update re-places AT after each dig, so every try breaks a fresh block.
        for (int i = 0; i < 1000 && level.gameEvents.size() < 2; i++, set(AT, f_50069_)) dig();
        assertEquals(2, level.gameEvents.size());
        var rang = new ItemStack(Host.get(ForgeRegistries.ITEMS, "tetra:dynamic_handheld")); // ender rod binding: 2%
        rang.m_41784_().m_128359_("archetype", "tetraex_boomerang");
        IModularItem.putModuleInSlot(rang, "tetraex_boomerang/binding", "tetraex_boomerang/binding", "rang_binding/ender_rod");
        p.m_21008_(MAIN_HAND, rang);
        // The 2% binding gets 3000 tries, against 1000 for the 5% heads.
        for (int i = 0; i < 3000 && level.gameEvents.size() < 3; i++) hit();
        assertEquals(3, level.gameEvents.size());
    }

    @Test
    void enderiumSetBonus() {
        var axe = hold("axe", "enderium_ingot");
        assertEquals(1.1, hit(), 1e-5);
        assertEquals(Set.of("tetraex.bonus.ender.axe", "tetraex.ability.ender_shift"), Set.copyOf(tooltip(axe)));
    }

    @Test
    void advancedHoeCrops() {
        // The iron hoe's wheat drops first as "1 minecraft:wheat"; the netherite_iron hoe then
        // yields "2 minecraft:wheat".
        assertEquals(List.of("1 minecraft:wheat", "2 minecraft:wheat"), drops("hoe", "wheat", "iron", "netherite_iron"));
        assertEquals(List.of("tetraex.bonus.crops"), tooltip(p.m_21205_()));
    }

    // netherite-iron heads act as the native sword (a phantom membrane) and pickaxe (raw iron from iron ore)
    @Test
    void advancedNetheriteOreAndMobBonus() {
        // Both blades kill a phantom with 1 health, but the final list holds a single membrane.
        // The rest of the list is the ore digs' drops in spawn order.
        for (var m : List.of("netherite_iron", "netherite_gold")) {
            hold("blade", m);
            var phantom = EntityType.f_20509_.m_20615_(level);
            phantom.m_21153_(1);
            p.m_5706_(phantom);
        }
        assertEquals(List.of("1 minecraft:phantom_membrane", "1 minecraft:iron_ore", "1 minecraft:raw_iron", "1 minecraft:iron_ore"),
                drops("pickaxe", "iron_ore", "netherite_iron", "netherite_gold"));
    }
}
