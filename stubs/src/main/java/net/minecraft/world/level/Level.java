// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.BooleanSupplier;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

// A world held in maps: block states and block entities by position, a flat entity list, and
// recorders for sounds, block updates and game events. Build height -64..319.
public class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = dimension("overworld"), f_46429_ = dimension("the_nether");
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<BlockPos> blockUpdates = new ArrayList<>();
    public final List<GameEvent> gameEvents = new ArrayList<>();
    private final WorldBorder border = new WorldBorder();
    private final RecipeManager recipes = new RecipeManager();
    private final DamageSources damageSources = new DamageSources();

    public record Sound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; f_46443_ = clientSide; }
    public static ResourceKey<Level> dimension(String name) { return new ResourceKey<>(new ResourceLocation("dimension"), new ResourceLocation(name)); }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public WorldBorder m_6857_() { return border; }
    public RecipeManager m_7465_() { return recipes; }
    public RegistryAccess m_9598_() { return RegistryAccess.f_243945_; }
    public DamageSources m_269111_() { return damageSources; }
    public int m_141937_() { return -64; }
    public int m_143344_() { return 384; }
    public int m_5736_() { return 63; }
    public boolean m_46805_(BlockPos pos) { return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_141937_() + m_143344_(); }
    /**
     * Checks only the border; the game's server level also refuses spawn-protected positions.
     */
    public boolean m_7966_(Player player, BlockPos pos) { return border.m_61937_(pos); }

    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * Flags are ignored: no neighbour updates, block-update record or lighting follow, unlike the
     * game, which acts on them.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46805_(pos)) return false;
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock && !blockEntities.containsKey(pos)) {
            BlockEntity entity = entityBlock.m_142194_(pos, state);
            if (entity != null) m_151523_(entity);
        }
        return true;
    }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    public void m_151523_(BlockEntity entity) { entity.m_142339_(this); blockEntities.put(entity.m_58899_(), entity); }

    /**
     * Counts any stored block for every type, leaving out leaves only for the no-leaves type; in
     * the game the motion-blocking types also skip blocks without collision, such as sugar cane.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = m_141937_();
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == x && p.m_123343_() == z && p.m_123342_() + 1 > top
                    && !(type == Heightmap.Types.MOTION_BLOCKING_NO_LEAVES && e.getValue().m_204336_(BlockTags.f_13035_))) top = p.m_123342_() + 1;
        }
        return top;
    }

    // walks the blocks along the segment (grid traversal) and stops at the first one that blocks motion
    public BlockHitResult m_45547_(ClipContext context) {
        // Treats each colliding block as a full cube and never stops at fluids; the game traces
        // real shapes chosen by the context.
        Vec3 from = context.m_45702_(), to = context.m_45693_(), d = to.m_82546_(from);
        double[] s = {from.f_82479_, from.f_82480_, from.f_82481_}, v = {d.f_82479_, d.f_82480_, d.f_82481_};
        int[] cell = new int[3], step = new int[3];
        double[] next = new double[3], delta = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(s[i]);
            step[i] = v[i] > 0 ? 1 : v[i] < 0 ? -1 : 0;
            delta[i] = step[i] == 0 ? Double.MAX_VALUE : 1 / Math.abs(v[i]);
            next[i] = step[i] == 0 ? Double.MAX_VALUE : (step[i] > 0 ? cell[i] + 1 - s[i] : s[i] - cell[i]) * delta[i];
        }
        Direction face = Direction.m_122366_(-v[0], -v[1], -v[2]);
        double t = 0;
        while (t < 1) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (m_8055_(pos).m_280555_()) return new BlockHitResult(from.m_82549_(d.m_82490_(t)), face, pos, false);
            int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[axis];
            next[axis] += delta[axis];
            cell[axis] += step[axis];
            face = axis == 0 ? (step[0] > 0 ? Direction.WEST : Direction.EAST) : axis == 1 ? (step[1] > 0 ? Direction.DOWN : Direction.UP) : (step[2] > 0 ? Direction.NORTH : Direction.SOUTH);
        }
        // The miss face here is the one nearest to `to` minus `from`; the game picks it from
        // `from` minus `to`, the opposite vector.
        return BlockHitResult.m_82426_(to, Direction.m_122366_(v[0], v[1], v[2]), new BlockPos((int) Math.floor(to.f_82479_), (int) Math.floor(to.f_82480_), (int) Math.floor(to.f_82481_)));
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)) found.add(type.cast(e));
        return found;
    }
    // EntityJoinLevelEvent listeners may refuse the entity
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entities.contains(entity) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false))) return false;
        entities.add(entity);
        return true;
    }
    // one game tick: time advances, then every entity ticks; removed ones leave the list
    public void m_8793_(BooleanSupplier hasTime) {
        gameTime++;
        for (Entity e : List.copyOf(entities)) if (!e.m_213877_()) { e.f_19797_++; e.m_8119_(); }
        entities.removeIf(Entity::m_213877_);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(except, x, y, z, sound, source, volume, pitch));
    }
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) { blockUpdates.add(pos); }
    public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) { gameEvents.add(event); }
}
