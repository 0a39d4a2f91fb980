// Stand-in for Forge's ForgeRegistry: entries of one kind by id.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class ForgeRegistry<T> {
    private final Map<ResourceLocation, T> byKey = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public void register(ResourceLocation key, T value) {
        byKey.put(key, value);
        keys.put(value, key);
    }

    /** The id of an entry, or null. */
    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }

    /** The entry under an id, or null. */
    public T getValue(ResourceLocation key) {
        return byKey.get(key);
    }
}
