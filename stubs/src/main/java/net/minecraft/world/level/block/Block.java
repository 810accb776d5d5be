// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private static final List<BlockState> STATES = new ArrayList<>();
    private final BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        defaultState = new BlockState(this);
        STATES.add(defaultState);
    }

    public final BlockState m_49966_() { return defaultState; }
    public static int m_49956_(BlockState state) { return STATES.indexOf(state); }
    @Override public Item m_5456_() { return Item.f_41373_.getOrDefault(this, Items.f_41852_); }
    public void m_5871_(ItemStack stack, BlockGetter level, List<Component> tooltip, TooltipFlag flag) {}
    public ResourceLocation m_60589_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
    }

    // the block's loot, passed through the global loot modifiers: each pool of its loot table gives its first entry's
    // item per roll; the stand-in's vanilla blocks have no tables and give their own item
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        ResourceLocation id = state.m_60734_().m_60589_();
        try (InputStream table = Block.class.getResourceAsStream("/data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json")) {
            if (table != null) for (JsonElement pool : JsonParser.parseReader(new InputStreamReader(table)).getAsJsonObject().getAsJsonArray("pools"))
                for (int i = 0; i < pool.getAsJsonObject().get("rolls").getAsInt(); i++) loot.add(new ItemStack(ForgeRegistries.ITEMS.getValue(
                        new ResourceLocation(pool.getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString()))));
            else if (id.m_135827_().equals("minecraft") && state.m_60734_().m_5456_() != Items.f_41852_) loot.add(new ItemStack(state.m_60734_()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The block entity is not put in the context here; the game passes it as a loot parameter.
        LootContext context = new LootContext(level, state.m_60734_().m_60589_())
                .with(LootContextParams.f_81460_, Vec3.m_82512_(pos)).with(LootContextParams.f_81461_, state)
                .with(LootContextParams.f_81463_, tool).with(LootContextParams.f_81455_, entity);
        return ForgeHooks.modifyLoot(loot, context);
    }
    public static void m_49881_(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel server) for (ItemStack drop : m_49874_(state, server, pos, blockEntity, entity, tool)) m_49840_(level, pos, drop);
    }
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // There is no doTileDrops game rule check here; the game skips the drop when that rule is
        // off.
        if (level.f_46443_ || stack.m_41619_()) return;
        Vec3 at = Vec3.m_82512_(pos).m_82520_(level.f_46441_.m_188500_() * 0.5 - 0.25, level.f_46441_.m_188500_() * 0.5 - 0.5, level.f_46441_.m_188500_() * 0.5 - 0.25);
        ItemEntity drop = new ItemEntity(level, at.f_82479_, at.f_82480_, at.f_82481_, stack);
        drop.m_32010_(10);
        level.m_7967_(drop);
    }
    // after a player broke the block with the tool: drop its loot
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        // Only drops loot; the game first also awards the block-mined stat and adds 0.005 food
        // exhaustion.
        m_49881_(state, level, pos, blockEntity, player, tool);
    }
}
