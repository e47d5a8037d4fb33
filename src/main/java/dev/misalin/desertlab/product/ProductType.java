/*
 * Fixed set of products, each carrying a lookup id, a display label, an abbreviation, the mix id
 * that ProductCatalog puts first in its inputs, and a color.
 */
package dev.misalin.desertlab.product;

public enum ProductType {
	METHAMPHETAMINE("methamphetamine", "Метамфетамин", "МЕТ", "base_mix", 0x67d4ec),
	COCAINE("cocaine", "Кокаин", "КОК", "silver_mix", 0xe1e5e7),
	MDMA("mdma", "МДМА", "МДМА", "rose_mix", 0xef90bd),
	LSD("lsd", "ЛСД", "ЛСД", "prism_mix", 0xb6a0f4),
	KETAMINE("ketamine", "Кетамин", "КЕТ", "violet_mix", 0x9ca9d5),
	CANNABIS("cannabis", "Каннабис", "КАН", "moss_mix", 0x98c580),
	PSILOCYBIN("psilocybin", "Псилоцибин", "ПСИ", "spore_mix", 0xc69a56),
	MESCALINE("mescaline", "Мескалин", "МСК", "amber_mix", 0xe8ba58),
	TWO_CB("two_cb", "2C-B", "2C-B", "neon_mix", 0x53d6d3);

	private final String id;
	private final String label;
	private final String abbreviation;
	private final String mix;
	/**
	 * Six-hex-digit int, for example 0x67d4ec for METHAMPHETAMINE.
	 */
	private final int color;

	ProductType(String id, String label, String abbreviation, String mix, int color) {
		this.id = id;
		this.label = label;
		this.abbreviation = abbreviation;
		this.mix = mix;
		this.color = color;
	}

	public String id() {
		return id;
	}

	public String label() {
		return label;
	}

	public String abbreviation() {
		return abbreviation;
	}

	public String mix() {
		return mix;
	}

	public int color() {
		return color;
	}

	/**
	 * Scans the constants in declaration order for an exact, case-sensitive id match. For example,
	 * "lsd" returns LSD. "LSD" matches no id, and a null id matches none either, because
	 * equals(null) is false; both throw IllegalArgumentException instead of returning null.
	 */
	public static ProductType fromId(String id) {
		for (ProductType type : values()) {
			if (type.id.equals(id)) {
				return type;
			}
		}
		throw new IllegalArgumentException("Unknown product");
	}
}
