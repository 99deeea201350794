/*
 * Lombok data holder for idUsuario, idSelecao and numeroBolsa, with accessors, equality over all
 * three fields and both constructors.
 */
package br.com.ixsavel.commons.ipea.dto.bolsas.base;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BolsistaIdDTO {
  private Long idUsuario;
  private Long idSelecao;
  private Integer numeroBolsa;
}
