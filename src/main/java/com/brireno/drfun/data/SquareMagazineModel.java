/*
 * One page of square magazines: the array and its page number.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 广场杂志分页
 */
public class SquareMagazineModel implements Serializable {
    public MagazineInfo[] magazineList;
    public int page;
}
