// Stand-in for Fabric Loader: the environment a class belongs to.
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }
