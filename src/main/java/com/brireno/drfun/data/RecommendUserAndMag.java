/*
 * Serializable pair of lists, ExpertRecommentModel users and MagazineInfo entries, both null until
 * set.
 */
package com.brireno.drfun.data;

import java.io.Serializable;
import java.util.List;

public class RecommendUserAndMag implements Serializable{
    public List<ExpertRecommentModel> userArray ;
    public List<MagazineInfo> magazineArray;
}
