// Replacement written for this project: stands in for afinal's @Property (net.tsz.afinal), which no
// registry serves here. Marks a column (fields without a mark are columns too) for FinalDb.
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Property {
}
