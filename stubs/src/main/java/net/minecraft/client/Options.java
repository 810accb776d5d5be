// Stand-in for Minecraft 1.20.1.
package net.minecraft.client;

public class Options {
    public boolean f_92062_; // hide GUI
    public CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() { return cameraType; }
}
