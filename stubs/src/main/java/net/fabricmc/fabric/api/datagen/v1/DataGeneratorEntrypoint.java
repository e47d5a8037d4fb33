// Stand-in for Fabric API: the data generator entrypoint.
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint { void onInitializeDataGenerator(FabricDataGenerator generator); }
