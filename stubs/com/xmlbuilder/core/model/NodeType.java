/*
 * Stand-in for the NodeType of an outside XML builder library that no package registry serves:
 * only the two kinds of node that this app's code uses.
 */
package com.xmlbuilder.core.model;

public enum NodeType
{
    TAG,
    CHARACTER
}
