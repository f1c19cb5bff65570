/*
 * Tells a three-part request how to pick and parse each part of the reply: index 0 is
 * InformationData, 1 UserData and 2 a ProductsData array, each under its own key. Any other index
 * gives null for both key and type.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.InformationData;
import com.dratavia.happykids.pojo.ProductsData;
import com.dratavia.happykids.pojo.UserData;

public abstract class HomeDataTypes implements TripleDataCallback<InformationData,UserData,ProductsData[]> {

    @Override
    public String getKey(int idx) {
        if (idx == 0) return "data#informationData";
        else if (idx == 1) return "data#userData";
        else if (idx == 2) return "data#productsData";
        else return null;
    }

    @Override
    public Class<?> getType(int idx) {
        if (idx == 0) return InformationData.class;
        else if (idx == 1) return UserData.class;
        else if (idx == 2) return ProductsData[].class;
        else return null;
    }
}
