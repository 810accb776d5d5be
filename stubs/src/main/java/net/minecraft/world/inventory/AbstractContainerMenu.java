// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public int broadcasts; // recorder: how often changes were sent to the client

    public void m_38946_() { broadcasts++; }
}
