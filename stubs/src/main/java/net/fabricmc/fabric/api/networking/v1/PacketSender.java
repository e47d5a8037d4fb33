// Stand-in for Fabric API: sends packets to the other side.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
