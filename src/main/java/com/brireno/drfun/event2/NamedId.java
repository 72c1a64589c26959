/*
 * Mutable pair of an int id and a name, both public.
 */
package com.brireno.drfun.event2;

public class NamedId 
{
	public NamedId(int id, String name)
	{
		this.id = id;
		this.name = name;
	}
	
	public int id;
	public String name;
}
