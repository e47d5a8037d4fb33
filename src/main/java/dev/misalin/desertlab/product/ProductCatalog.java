/*
 * Supplies the three inputs a product needs: its own mix id, then "catalyst" and "stabilizer".
 */
package dev.misalin.desertlab.product;

import java.util.List;

public final class ProductCatalog {
	public static List<String> inputs(ProductType product) {
		return List.of(product.mix(), "catalyst", "stabilizer");
	}

	private ProductCatalog() {
	}
}
