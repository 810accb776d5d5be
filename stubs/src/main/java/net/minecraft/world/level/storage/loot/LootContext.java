// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

// the parameters of one loot table roll
public class LootContext {
    private final ServerLevel level;
    private final ResourceLocation queriedLootTableId;
    private final Map<LootContextParam<?>, Object> params = new HashMap<>();

    public LootContext(ServerLevel level, ResourceLocation lootTable) { this.level = level; queriedLootTableId = lootTable; }
    public <T> LootContext with(LootContextParam<T> param, T value) { if (value != null) params.put(param, value); return this; }
    public boolean m_78936_(LootContextParam<?> param) { return params.containsKey(param); }
    @SuppressWarnings("unchecked")
    public <T> T m_78953_(LootContextParam<T> param) { return (T) params.get(param); }
    public ServerLevel m_78952_() { return level; }
    public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }
}
