package ixbevel.comercial;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void processo() throws Exception {
		Host.novoProcesso();
	}

	@Test
	public void iniciaAteOMenu() {
		Host.concede(Host.PERMISSOES);
		main m = Host.abreApp();
		assertEquals(4, m._listmenu.getSize());
	}
}
