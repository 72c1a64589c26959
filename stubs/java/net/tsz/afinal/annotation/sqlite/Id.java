// Replacement written for this project: stands in for afinal's @Id (net.tsz.afinal), which no
// registry serves here. Marks the primary key column (autoincrement when the field is int or long) for FinalDb.
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
