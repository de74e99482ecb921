/*
 * Wraps the forum category list, exposing it as an array and finding a category's index by id.
 */
package com.evrira.models;

import java.util.List;

public class ForumCategoryList {
    public List<ForumCategory> categories;

    public ForumCategory[] getCategoriesArray(){
        return categories.toArray(new ForumCategory[categories.size()]);
    }

    /**
     * Returns the first match's index; with no match it returns categories.size(), one past the
     * end.
     */
    public int getPositionOfCategoryId(int categoryId){
        int i = 0;
        for(ForumCategory category: categories){
            if(category.id == categoryId) {
                break;
            }
            i ++;
        }
        return i;
    }

}
