SELECT d.tipo,
       d.qt_minima,
       d.pc_desconto
FROM   desconto_escalonado d
WHERE  (d.cd_produto = '[ID_PRODUTO]'
        OR d.cd_familia = (SELECT p.familia FROM produto p WHERE p.idProduto = '[ID_PRODUTO]'))
AND    (d.tabela IS NULL OR d.tabela = '[ID_TABELA]')
AND    (d.cd_cliente = 0 OR d.cd_cliente = '[CD_CLIENTE]')
AND    d.qt_minima >= [QUANTIDADE]
ORDER BY d.qt_minima
