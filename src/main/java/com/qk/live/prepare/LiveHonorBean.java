/*
 * Serializable honor record with a type code, a name and a description.
 */
package com.qk.live.prepare;

import java.io.Serializable;

/**
 * 开播荣誉：type、名称和说明
 */
public class LiveHonorBean implements Serializable {
    public int type;
    public String name;
    public String des;
}
