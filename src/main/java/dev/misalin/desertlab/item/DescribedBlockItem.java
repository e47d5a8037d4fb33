/*
 * Places its block like a normal block item and adds the description tooltip stored under the id
 * it was given.
 */
package dev.misalin.desertlab.item;

import java.util.List;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

public class DescribedBlockItem extends class_1747 {
    private final String id;

    public DescribedBlockItem(String id, class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
        this.id = id;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> lines, class_1836 flag) {
        ItemDescriptions.append(id, lines);
    }
}
