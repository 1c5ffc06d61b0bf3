// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): base of the class modules.
package anywheresoftware.b4a;

public interface B4AClass {
	abstract class ImplB4AClass implements B4AClass {
		protected BA ba;
	}
}
