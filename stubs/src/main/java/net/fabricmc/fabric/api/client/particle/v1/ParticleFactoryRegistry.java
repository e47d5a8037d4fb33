// Stand-in for Fabric API: registers particle factories with the client's particle manager.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_310;
import net.minecraft.class_4002;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    public static ParticleFactoryRegistry getInstance() { return INSTANCE; }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        // Factories get an empty sprite provider here, not the loaded sprites that Fabric gives
        // them.
        class_310.method_1551().field_1713.register(type, factory.create(new class_4002() {}));
    }
    public interface PendingParticleFactory<T extends class_2394> { class_707<T> create(class_4002 sprites); }
    private ParticleFactoryRegistry() {}
}
