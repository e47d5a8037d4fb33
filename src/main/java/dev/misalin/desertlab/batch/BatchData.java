/*
 * Immutable batch record that requires a non-null ID and a quality from 0 to 100.
 */
package dev.misalin.desertlab.batch;

import java.util.Objects;
import java.util.UUID;

public record BatchData(UUID id, int quality) {
    public BatchData { Objects.requireNonNull(id, "Batch ID"); if (quality < 0 || quality > 100) throw new IllegalArgumentException("Quality outside 0–100"); }
}
