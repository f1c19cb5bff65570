/*
 * Checks JsonHelper.getObject, which follows a "#"-separated path through nested objects and
 * converts the leaf to the requested type; for example, "data#n" reads the string "7" and returns
 * Integer 7. A missing level or leaf gives null.
 */
package com.dratavia.happykids.ptapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class JsonHelperTest {
    /**
     * n is stored as a string, so reading it as Integer tests conversion rather than a cast.
     */
    private final JSONObject body = JSON.parseObject("{\"status\":200,\"data\":{\"uploadToken\":\"t1\",\"n\":\"7\"}}");

    @Test
    public void hashSeparatedPathReadsNestedValuesAndConverts() {
        assertEquals("t1", JsonHelper.getObject(body, "data#uploadToken", String.class));
        assertEquals(Integer.valueOf(7), JsonHelper.getObject(body, "data#n", Integer.class));
        assertEquals(Integer.valueOf(200), JsonHelper.getObject(body, "status", Integer.class));
    }

    @Test
    public void missingLevelGivesNull() {
        assertNull(JsonHelper.getObject(body, "nothing#uploadToken", String.class));
        assertNull(JsonHelper.getObject(body, "data#missing", String.class));
    }
}
