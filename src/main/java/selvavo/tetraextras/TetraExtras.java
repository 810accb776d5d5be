/*
 * Mod entry point: the constructor registers the compatibility config, recipe condition and
 * ingredient serializers, the deferred registers for recipes, entities, blocks, items and loot,
 * and then the event listeners. During common setup it queues workbench setup, rang repair
 * registration and reforge schematic registration. When creative tabs are built, it adds rang
 * stacks and melee weapons, and it puts the tiered workbench blocks only in the tab whose key is
 * tetra:default.
 */
package selvavo.tetraextras;

import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import se.mickelus.tetra.module.SchematicRegistry;

@Mod(TetraExtras.MOD_ID)
public class TetraExtras {
    public static final String MOD_ID = "tetraex";
    private static final Logger LOGGER = LogUtils.getLogger();

    public TetraExtras() {
        CompatibilityConfig.register();
        CraftingHelper.register(new CompatibilityCondition.Serializer());
        CraftingHelper.register(new WeaponCondition.Serializer());
        // Deferred registers are attached to the mod event bus in the constructor, so their
        // entries are registered when that bus fires its registration events.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        HammerWorkbenchRecipe.SERIALIZERS.register(modEventBus);
        CraftingHelper.register(WorkbenchHammerIngredient.ID, WorkbenchHammerIngredient.SERIALIZER);
        RangTools.ENTITIES.register(modEventBus);
        TieredWorkbenches.BLOCKS.register(modEventBus);
        TieredWorkbenches.ITEMS.register(modEventBus);
        IgnitiumSmeltingLoot.register();
        AdvancedCropLoot.REGISTRY.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
        // Registers this instance on the Forge event bus, so the @SubscribeEvent server starting
        // handler receives events.
        MinecraftForge.EVENT_BUS.register(this);
        modEventBus.addListener(this::addCreative);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers each task to run on the main thread after parallel mod setup, rather
        // than inside this handler.
        event.enqueueWork(TieredWorkbenches::setup);
        event.enqueueWork(RangTools::registerRepair);
        event.enqueueWork(() -> SchematicRegistry.instance.registerSchematic(ReforgeSchematic.INSTANCE));
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        RangStacks.addCreative(event);
        MeleeWeapons.addCreative(event);
        if (event.getTabKey().m_135782_().toString().equals("tetra:default")) {
            // Every tiered workbench block is added to that tab.
            TieredWorkbenches.BENCHES.values().forEach(block -> event.m_246326_(block.get()));
        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {}
    }
}
