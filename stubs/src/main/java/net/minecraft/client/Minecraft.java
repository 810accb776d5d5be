// Stand-in for Minecraft 1.20.1.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

// the client: created on first use; a run sets level/player and frame time as needed
public class Minecraft {
    private static Minecraft instance;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public float frameTime;
    public final ItemColors itemColors = new ItemColors();
    public final Gui f_91065_ = new Gui();
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    private final Window window = new Window();
    private final ResourceManager resourceManager = ResourceManager.classpath("assets");
    private final TextureManager textureManager = new TextureManager();
    private final TextureAtlas blockAtlas = new TextureAtlas(resourceManager);
    private final ItemRenderer itemRenderer = new ItemRenderer(itemColors, blockAtlas);
    private final EntityRenderDispatcher entityRenderers = new EntityRenderDispatcher();

    public static synchronized Minecraft m_91087_() { return instance == null ? instance = new Minecraft() : instance; }

    public float m_91296_() { return frameTime; }
    public Window m_91268_() { return window; }
    public ResourceManager m_91098_() { return resourceManager; }
    public TextureManager m_91097_() { return textureManager; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public EntityRenderDispatcher m_91290_() { return entityRenderers; }

    // runs every registered reload listener against the resources
    public CompletableFuture<Void> m_91391_() {
        // Each listener finishes on this thread in registration order and the future is already
        // complete, whereas the game reloads asynchronously and also passes listeners a barrier
        // and executors.
        reloadListeners.forEach(l -> l.reload(resourceManager));
        return CompletableFuture.completedFuture(null);
    }
}
